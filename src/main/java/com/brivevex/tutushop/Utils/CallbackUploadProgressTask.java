/*
 * Keeps the sizes seen at one progress event and, when run, hands filePath, objectName,
 * currentSize and totalSize to the uploader's uploadListener.
 */
package com.brivevex.tutushop.Utils;

class CallbackUploadProgressTask implements Runnable {
	
	final OssSaveCallback callback;
	
	final int currentSize;
	
	final int totalSize;
	
	CallbackUploadProgressTask(OssSaveCallback callback, int currentSize,
			int totalSize) {
		this.callback = callback;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		callback.uploader.uploadListener.onUploadProgress(callback.filePath,
				callback.objectName, currentSize, totalSize);
	}
}

/*
 * Runnable that delivers one progress report to the uploader's legacy listener, keyed by the
 * callback's object name, with the current and total sizes fixed when the task was built.
 */
package com.brivevex.tutushop.Utils;

class CallbackLegacyProgressTask implements Runnable {
	
	final OssSaveCallback callback;
	
	final int currentSize;
	
	final int totalSize;
	
	CallbackLegacyProgressTask(OssSaveCallback callback, int currentSize,
			int totalSize) {
		this.callback = callback;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		callback.uploader.legacyListener.onUploadProgress(callback.objectName,
				currentSize, totalSize);
	}
}

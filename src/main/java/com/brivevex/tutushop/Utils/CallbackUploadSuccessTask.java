/*
 * When run, reports success to uploadListener, which is looked up through callback.uploader only
 * at that point.
 */
package com.brivevex.tutushop.Utils;

class CallbackUploadSuccessTask implements Runnable {
	
	final OssSaveCallback callback;
	
	CallbackUploadSuccessTask(OssSaveCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.uploader.uploadListener
				.onUploadSuccess(callback.filePath, callback.objectName);
	}
}

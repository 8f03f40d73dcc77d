/*
 * Runnable that reports a finished upload to the uploader's legacy listener, passing the
 * callback's object name and its source file path.
 */
package com.brivevex.tutushop.Utils;

class CallbackLegacySuccessTask implements Runnable {
	
	final OssSaveCallback callback;

	CallbackLegacySuccessTask(OssSaveCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.uploader.legacyListener.onUploadSuccess(callback.objectName, callback.filePath);
	}
}

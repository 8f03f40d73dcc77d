/*
 * Runnable that reports an upload failure to the uploader's newer listener, passing the source
 * file path, the object name and the OSS exception it holds.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.OSSException;

class CallbackUploadFailureTask implements Runnable {
	
	final OssSaveCallback callback;
	
	final OSSException exception;

	CallbackUploadFailureTask(OssSaveCallback callback,
			OSSException exception) {
		this.callback = callback;
		this.exception = exception;
	}

	@Override
	public void run() {
		callback.uploader.uploadListener.onUploadFailure(callback.filePath,
				callback.objectName, exception);
	}
}

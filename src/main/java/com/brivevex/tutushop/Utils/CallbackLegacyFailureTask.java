/*
 * Runnable that hands an OSS upload failure to the uploader's legacy listener, passing the
 * callback's object name and the exception it captured.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.OSSException;

class CallbackLegacyFailureTask implements Runnable {
	
	final OssSaveCallback callback;
	
	final OSSException exception;

	CallbackLegacyFailureTask(OssSaveCallback callback,
			OSSException exception) {
		this.callback = callback;
		this.exception = exception;
	}

	@Override
	public void run() {
		callback.uploader.legacyListener.onUploadFailure(
				callback.objectName, exception);
	}
}

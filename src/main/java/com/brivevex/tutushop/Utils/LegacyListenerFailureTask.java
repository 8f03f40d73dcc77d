/*
 * Runnable that reports an upload failure to the legacy listener of the context's uploader,
 * passing the context's key and the captured OSS exception.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.OSSException;

class LegacyListenerFailureTask implements Runnable {

	final UploadContext context;

	final OSSException exception;

	LegacyListenerFailureTask(UploadContext context,
			OSSException exception) {
		this.context = context;
		this.exception = exception;
	}

	@Override
	public void run() {
		context.uploader.legacyListener.onUploadFailure(context.key,
				exception);
	}
}

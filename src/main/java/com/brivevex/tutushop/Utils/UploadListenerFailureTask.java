package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Hands filePath, key and the stored OSSException to uploadListener, which is read when run.
 */
class UploadListenerFailureTask implements Runnable {

	final UploadContext context;

	final OSSException exception;

	UploadListenerFailureTask(UploadContext context,
			OSSException exception) {
		this.context = context;
		this.exception = exception;
	}

	@Override
	public void run() {
		context.uploader.uploadListener.onUploadFailure(context.filePath,
				context.key, exception);
	}
}

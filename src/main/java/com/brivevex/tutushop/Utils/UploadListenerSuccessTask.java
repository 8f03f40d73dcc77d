package com.brivevex.tutushop.Utils;

/**
 * Passes filePath then key to uploadListener, which is read when run.
 */
class UploadListenerSuccessTask implements Runnable {

	final UploadContext context;

	UploadListenerSuccessTask(UploadContext context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.uploader.uploadListener.onUploadSuccess(context.filePath,
				context.key);
	}
}

package com.brivevex.tutushop.Utils;

/**
 * Passes filePath then key to uploadListener, which is read when run.
 */
class LegacyListenerSuccessTask implements Runnable {

	final UploadContext context;

	LegacyListenerSuccessTask(UploadContext context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.uploader.uploadListener.onUploadSuccess(context.filePath,
				context.key);
	}
}

/*
 * Runnable that reports a finished upload to the context uploader's legacy listener with the
 * context's key, file path and type.
 */
package com.brivevex.tutushop.Utils;

class LegacyListenerSuccessTask implements Runnable {

	final UploadContext context;

	LegacyListenerSuccessTask(UploadContext context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.uploader.legacyListener.onUploadSuccess(context.key,
				context.filePath, context.type);
	}
}

package com.brivevex.tutushop.Utils;

/**
 * Keeps the sizes seen at one progress event. uploadListener gets filePath, key and both sizes,
 * in that order.
 */
class UploadListenerProgressTask implements Runnable {

	final UploadContext context;

	final int currentSize;

	final int totalSize;

	UploadListenerProgressTask(UploadContext context,
			int currentSize, int totalSize) {
		this.context = context;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		context.uploader.uploadListener.onUploadProgress(context.filePath,
				context.key, currentSize, totalSize);
	}
}

/*
 * Runnable that passes one progress report, with current and total sizes fixed at creation, to the
 * legacy listener of the context's uploader under the context's key.
 */
package com.brivevex.tutushop.Utils;

class LegacyListenerProgressTask implements Runnable {

	final UploadContext context;

	final int currentSize;

	final int totalSize;

	LegacyListenerProgressTask(UploadContext context,
			int currentSize, int totalSize) {
		this.context = context;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		context.uploader.legacyListener.onUploadProgress(context.key,
				currentSize, totalSize);
	}
}

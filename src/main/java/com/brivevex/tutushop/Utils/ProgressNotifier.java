/*
 * Runnable that forwards one progress update, the uploaded and total sizes for an object key, to
 * the listener in the owning UploadTask's context. It does nothing when that listener is null at
 * run time.
 */
package com.brivevex.tutushop.Utils;

class ProgressNotifier implements Runnable {
	final UploadTask owner;
    final String key;
	final int uploadedSize;
    final int totalSize;

    ProgressNotifier(UploadTask owner, String key, int uploadedSize, int totalSize) {
    	this.owner = owner;
        this.key = key;
        this.uploadedSize = uploadedSize;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        if (owner.context.listener != null) {
        	owner.context.listener.onProgress(key, uploadedSize, totalSize);
        }
    }
}

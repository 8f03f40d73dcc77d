/*
 * Runnable that reports an upload failure for one object key, with its OSSException, to the
 * listener in the owning UploadTask's context. The listener is read when run executes, and nothing
 * happens if it is null then.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.OSSException;

class FailureNotifier implements Runnable {
	final UploadTask owner;
    final String key;
    final OSSException exception;

    FailureNotifier(UploadTask owner, String key, OSSException exception) {
    	this.owner = owner;
        this.key = key;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (owner.context.listener != null) {
        	owner.context.listener.onFailure(key, exception);
        }
    }
}

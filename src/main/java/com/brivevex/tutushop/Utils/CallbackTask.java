package com.brivevex.tutushop.Utils;

/**
 * 上传成功的通知: 持有该次上传的回调, 由 SuccessNotifyRunnable 在UI线程上交出.
 */
class CallbackTask {
	final FileUploadCallback target;

	CallbackTask(FileUploadCallback target) {
		this.target = target;
	}
}

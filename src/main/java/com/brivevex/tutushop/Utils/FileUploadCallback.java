/*
 * Receives one FileUploader's OSS save events and posts each one to the uploader's activity
 * through runOnUiThread. At construction it captures the uploader's listener, object name and file
 * path.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.model.AliyunUploadListener;

/**
 * FileUploader 的一次上传: OSS的回调在 activity 的UI线程上交给 FileUploader 的监听.
 */
class FileUploadCallback extends SaveCallback {

	final FileUploader uploader;

	// 成功时回调的监听, OSS上的key, 以及本地文件路径
	final AliyunUploadListener callback;
	final String key;
	final String value;

	/**
	 * The fields are copied once here, so later reassignment of the uploader's fields does not
	 * change callback, key or value.
	 */
	FileUploadCallback(FileUploader uploader) {
		this.uploader = uploader;
		this.callback = uploader.listener;
		this.key = uploader.objectName;
		this.value = uploader.filePath;
	}

	@Override
	public void onSuccess(String s) {
		// Success passes this object inside a CallbackTask. Progress and failure instead wrap the
		// uploader in a new UploadTask and pass key separately.
		uploader.activity.runOnUiThread(new SuccessNotifyRunnable(new CallbackTask(this)));
	}

	@Override
	public void onProgress(String s, int uploadedSize, int totalSize) {
		uploader.activity.runOnUiThread(new ProgressNotifier(new UploadTask(uploader), key, uploadedSize, totalSize));
	}

	@Override
	public void onFailure(String s, OSSException ossException) {
		uploader.activity.runOnUiThread(new FailureNotifier(new UploadTask(uploader), key, ossException));
	}
}

/*
 * Holds one upload's key, path and type, and turns each OSS save callback into Runnable tasks
 * posted to the UI thread.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Application;

/**
 * OssUploader2 的一次上传: 把OSS的回调转成UI线程上的任务, 每个不为空的监听各一个.
 */
class UploadContext extends SaveCallback {

	/**
	 * Source of both listeners; each is checked for null when a callback arrives.
	 */
	final OssUploader2 uploader;

	// OSS上的key
	final String key;

	// 本地文件路径
	final String filePath;

	// 上传时传入的类型
	final int type;

	UploadContext(OssUploader2 uploader, String key, String filePath, int type) {
		this.uploader = uploader;
		this.key = key;
		this.filePath = filePath;
		this.type = type;
	}

	@Override
	public void onSuccess(String s) {
		// Each non-null listener gets its own task, the legacy one posted first.
		if (uploader.legacyListener != null) {
			Application.sharedInstance().runOnUiThread(new LegacyListenerSuccessTask(this));
		}
		if (uploader.uploadListener != null) {
			Application.sharedInstance().runOnUiThread(new UploadListenerSuccessTask(this));
		}
	}

	@Override
	public void onProgress(String s, int currentSize, int totalSize) {
		// Every progress event posts new tasks carrying that event's sizes.
		if (uploader.legacyListener != null) {
			Application.sharedInstance().runOnUiThread(new LegacyListenerProgressTask(this, currentSize, totalSize));
		}
		if (uploader.uploadListener != null) {
			Application.sharedInstance().runOnUiThread(new UploadListenerProgressTask(this, currentSize, totalSize));
		}
	}

	@Override
	public void onFailure(String s, OSSException ossException) {
		// Both listeners receive the same OSSException.
		if (uploader.legacyListener != null) {
			Application.sharedInstance().runOnUiThread(new LegacyListenerFailureTask(this, ossException));
		}
		if (uploader.uploadListener != null) {
			Application.sharedInstance().runOnUiThread(new UploadListenerFailureTask(this, ossException));
		}
	}
}

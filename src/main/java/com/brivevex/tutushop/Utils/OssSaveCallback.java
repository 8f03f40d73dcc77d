/*
 * SaveCallback given to the OSS upload by OssUploader.upload. It keeps the uploader, object name
 * and source path, and turns each OSS event into Runnables posted through the app's runOnUiThread.
 * Each event checks the legacy and newer listeners separately and posts one task for each listener
 * that is set. After removeListener() clears both, events post nothing. The tasks read the
 * listener field again when they run.
 */
package com.brivevex.tutushop.Utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Application;

class OssSaveCallback extends SaveCallback {

	// OssUploader的实例引用
	// 回调不为空, 指向一个该OSS上传的实例
	final OssUploader uploader;

	// 原路径
	final String filePath;

	// 路径
	final String objectName;

	OssSaveCallback(OssUploader uploader, String objectName, String path) {
		this.uploader = uploader;
		this.objectName = objectName;
		this.filePath = path;
	}

	@Override
	public void onSuccess(String s) {
		Log.e("upload-success", s);
		if (uploader.legacyListener != null) {
			Runnable task = new CallbackLegacySuccessTask(this);
			// The listener is called from the posted task rather than directly inside this
			// callback.
			Application.sharedInstance().runOnUiThread(task);
		}

		if (uploader.uploadListener != null) {
			Runnable task = new CallbackUploadSuccessTask(this);
			Application.sharedInstance().runOnUiThread(task);
		}
	}

	@Override
	public void onProgress(String s, int currentSize, int totalSize) {
		// Progress is not logged. currentSize and totalSize pass through as they are.
		if (uploader.legacyListener != null) {
			Runnable task = new CallbackLegacyProgressTask(this, currentSize, totalSize);
			Application.sharedInstance().runOnUiThread(task);
		}
		if (uploader.uploadListener != null) {
			Runnable task2 = new CallbackUploadProgressTask(this, currentSize,
					totalSize);
			Application.sharedInstance().runOnUiThread(task2);
		}

	}

	@Override
	public void onFailure(String s, OSSException ossException) {
		Log.e("upload-failure", s);
		if (uploader.legacyListener != null) {
			Runnable task = new CallbackLegacyFailureTask(this, ossException);
			Application.sharedInstance().runOnUiThread(task);
		}

		if (uploader.uploadListener != null) {
			Runnable task2 = new CallbackUploadFailureTask(this, ossException);
			Application.sharedInstance().runOnUiThread(task2);
		}
	}
}

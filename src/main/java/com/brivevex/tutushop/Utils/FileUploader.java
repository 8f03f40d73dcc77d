/*
 * Uploads one local file to an OSS bucket under a given object name and reports the outcome to an
 * AliyunUploadListener. upload() rejects an empty path and otherwise hands bucket, object name and
 * path to the shared OssUtils together with a FileUploadCallback built from this instance.
 * UploadListener narrows the three listener methods to simpler per-file callbacks that carry only
 * the object key, the two sizes or an error message.
 */
package com.brivevex.tutushop.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.model.AliyunUploadListener;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.io.FileNotFoundException;

public class FileUploader {

	String filePath;
	String objectName;
	private String bucketName;
	Activity activity;
	AliyunUploadListener listener;

	/**
	 * 以文件为单位的上传监听: 成功时得到OSS上的key, 失败时得到错误信息.
	 */
	public static abstract class UploadListener implements AliyunUploadListener {

		public abstract void onFileUploadSuccess(String ret);

		public abstract void onFileUploadProgress(int uploaded, int allsize);

		public abstract void onFileUploadFailed(String error);

		@Override
		public void onSuccess(String objectKey, String path) {
			onFileUploadSuccess(objectKey);
		}

		@Override
		public void onProgress(String objectKey, int currentSize, int totalSize) {
			onFileUploadProgress(currentSize, totalSize);
		}

		@Override
		public void onFailure(String objectKey, OSSException exception) {
			// upload() sends a null exception on its own failure paths, so those failures reach
			// onFileUploadFailed with a null message.
			onFileUploadFailed(exception == null ? null : exception.getMessage());
		}
	}

	public FileUploader(String filePath, String objectName, String bucketName,
			Activity act, AliyunUploadListener listener) {
		this.filePath = filePath;
		this.objectName = objectName;
		this.bucketName = bucketName;
		this.activity = act;
		this.listener = listener;
	}

	/**
	 * An empty or null path, or an exception while starting the upload (such as a missing file),
	 * is sent to CrashReporter and reported to the listener as a failure.
	 */
	public void upload() throws FileNotFoundException {

		if (TextUtils.isEmpty(filePath)) {
			CrashReporter.postCatchedException(new Throwable("上传文件路径为空: "
					+ filePath));
			if (listener != null) {
				// A null exception marks a failure found before any OSS request was started.
				listener.onFailure(objectName, null);
			}
			return;
		}
		try {
			OssUtils.getOssUtils().uploadFileToOSS(bucketName, objectName,
					filePath, new FileUploadCallback(this));

		} catch (Exception e) {
			CrashReporter.postCatchedException(e);
			if (listener != null) {
				listener.onFailure(objectName, null);
			}
		}
	}

}

/*
 * Starts an OSS file upload through OssUtils and reports a failure to start to the listener set by
 * the constructor. Each constructor sets one of two listener styles. UploadCallback works with the
 * key and a type, and UploadListener works with the file path and object name. The per-upload
 * state travels in an UploadContext handed to the upload call.
 */
package com.brivevex.tutushop.Utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

/**
 * 上传文件到OSS, 每次上传带一个类型, 结果连同类型回调到UI线程.
 */
public class OssUploader2 {

	public interface UploadCallback {

		void onUploadSuccess(String key, String url, int type);

		void onUploadProgress(String key, int currentSize, int totalSize);

		void onUploadFailure(String key, OSSException ossException);
	}

	public interface UploadListener {

		void onUploadSuccess(String filePath, String objectName);

		void onUploadProgress(String filePath, String objectName, int currentSize, int totalSize);

		void onUploadFailure(String filePath, String objectName, OSSException ossException);
	}

	/**
	 * Each constructor sets only one of these two fields and leaves the other null. The failure
	 * path in upload checks both for null before calling.
	 */
	UploadCallback legacyListener;

	UploadListener uploadListener;

	public OssUploader2(UploadCallback callback) {
		this.legacyListener = callback;
	}

	public OssUploader2(UploadListener listener) {
		this.uploadListener = listener;
	}

	/**
	 * type 在上传成功时原样回传给 UploadCallback
	 */
	public void upload(String filePath, String objectName, String bucketName, int type) {
		// An empty or null path is reported to the crash reporter, and the method returns without
		// notifying either listener.
		if (TextUtils.isEmpty(filePath)) {
			CrashReporter.postCatchedException(new Throwable("源文件路径为空: " + filePath));
			return;
		}
		try {
			OssUtils.getOssUtils().uploadFileToOSS(bucketName, objectName, filePath,
					new UploadContext(this, objectName, filePath, type));
		} catch (Exception e) {
			// Any exception while starting the upload is reported first. Then each listener that
			// is set receives a failure with a null OSSException.
			CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
			if (legacyListener != null) {
				legacyListener.onUploadFailure(objectName, null);
			}
			if (uploadListener != null) {
				uploadListener.onUploadFailure(filePath, objectName, null);
			}
		}
	}
}

/*
 * Starts an OSS upload of a local file and routes its results to one of two listener styles. Each
 * constructor sets only one listener field, so an instance built with either one reports through
 * that interface alone. upload() wraps this instance and the paths in an OssSaveCallback, which
 * reads both listener fields on every event. removeListener() clears both, so later events post no
 * tasks.
 */
package com.brivevex.tutushop.Utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

/**
 * 上传文件到OSS, 结果通过新旧两种监听接口回调到UI线程.
 */
public class OssUploader {

	// 旧方案
	@Deprecated
	public interface LegacyUploadListener {

		public void onUploadSuccess(String objectName, String key);

		public void onUploadProgress(String key, int currentSize, int totalSize);

		public void onUploadFailure(String objectName, OSSException ossException);
	}

	// 新方案
	public interface UploadListener {

		public void onUploadSuccess(String filePath, String objectName);

		public void onUploadProgress(String filePath, String objectName,
				int currentSize, int totalSize);

		public void onUploadFailure(String filePath, String objectName,
				OSSException ossException);
	}

	LegacyUploadListener legacyListener;

	// 新方案
	UploadListener uploadListener;

	public OssUploader(LegacyUploadListener listener) {
		this.legacyListener = listener;
	}

	public OssUploader(UploadListener listener) {
		this.uploadListener = listener;
	}

	public void upload(String filePath, String objectName, String bucketName) {
		// An empty path is only reported to CrashReporter, and no listener is told about it.
		if (TextUtils.isEmpty(filePath)) {
			CrashReporter.postCatchedException(new Throwable("源文件路径为空: "
					+ filePath));
			return;
		}
		try {
			SaveCallback callback = new OssSaveCallback(this, objectName, filePath);
			OssUtils.getOssUtils().uploadFileToOSS(bucketName, 
					objectName, filePath, callback);
		} catch (Exception e) {
			// Only the message is kept. Appending "" turns a null message into the text null.
			CrashReporter
					.postCatchedException(new Throwable(e.getMessage() + ""));
		}
	}

	public void removeListener()
	{
		legacyListener = null;
		uploadListener = null;
	}
}

package com.brivevex.tutushop.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.brivevex.tutushop.model.AliyunUploadListener;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.io.FileNotFoundException;

public class FileUploader {

	String filePath;
	String objectName;
	private String bucketName;
	Activity activity;
	AliyunUploadListener listener;

	public FileUploader(String filePath, String objectName, String bucketName,
			Activity act, AliyunUploadListener listener) {
		this.filePath = filePath;
		this.objectName = objectName;
		this.bucketName = bucketName;
		this.activity = act;
		this.listener = listener;
	}

	/**
	 * An empty or null path, or an exception while starting the upload, is only sent to
	 * CrashReporter. Neither reaches the caller.
	 */
	public void upload() throws FileNotFoundException {

		if (TextUtils.isEmpty(filePath)) {
			CrashReporter.postCatchedException(new Throwable("上传文件路径为空: "
					+ filePath));
			return;
		}
		try {
			OssUtils.getOssUtils().uploadFileToOSS(bucketName, objectName,
					filePath, new FileUploadCallback(this));

		} catch (Exception e) {
			CrashReporter.postCatchedException(e);
		}
	}

}

/*
 * Wraps the Aliyun OSS SDK behind one lazily created instance. initOSSClient sets up the shared
 * OSSServiceProvider with a token generator, host, clock, default ACL and connection limits.
 * getBucket runs that setup on first use with the cached login user's keys, uploadFileToOSS starts
 * a background upload, and getAliyunImageUrl builds an image address.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.io.FileNotFoundException;

public class OssUtils {

	private OssUtils() {};
	
	private static OssUtils instance;
	
	private static OSSServiceProvider ossService;
	
	private boolean initialized;

	public static OssUtils getOssUtils() {
		if (instance == null) {
			synchronized (OssUtils.class) {
				instance = new OssUtils();
			}
		}
		return instance;
	}
	
	public static void initAliyunOSS() {
		OssUtils ossUtils = OssUtils.getOssUtils();
		// Needs a logged-in user cached by LoginUtils that carries OSS credentials; the key and
		// secret are stored as given here and only decoded inside OssTokenGenerator.
		String accessKey = LoginUtils.getCachedLoginUser().getAliOos().getKey();
		String secretKey = LoginUtils.getCachedLoginUser().getAliOos().getSecret();
		ossUtils.initOSSClient(accessKey, secretKey);
	}
	
	public void initOSSClient(String accessKey, String secretKey) {
		ossService = OSSServiceProvider.getService();
		try {
			// A failure to set the context is reported to CrashReporter, and configuration
			// continues.
			ossService.setApplicationContext(Application.instance.getApplicationContext());
		} catch (Exception e) {
			CrashReporter.postCatchedException(e);
		}
		ossService.setGlobalDefaultTokenGenerator(new OssTokenGenerator(this, accessKey, secretKey));
		ossService.setGlobalDefaultHostId("oss-cn-shenzhen.aliyuncs.com");
		// Seeds the SDK's request time from the device clock, in whole seconds.
		ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);
		ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);

		ClientConfiguration configuration = new ClientConfiguration();
		// Connect and socket timeouts are 15000 ms each, with a maximum of 50 connections.
		configuration.setConnectTimeout(15 * 1000);
		configuration.setSocketTimeout(15 * 1000);
		configuration.setMaxConnections(50);
		
		ossService.setClientConfiguration(configuration);
		
		initialized = true;
	}
	
	private OSSBucket getBucket(String bucketName) {
		if (!initialized) {
			initAliyunOSS();
		}
		OSSBucket bucket = null;
		if (!StringUtils.isEmpty(bucketName) && ossService != null) {
			bucket = ossService.getOssBucket(bucketName);
			bucket.setBucketHostId("oss-cn-shenzhen.aliyuncs.com");
			// Buckets obtained here are set to PUBLIC_READ, while the global default set during
			// initialization is PRIVATE.
			bucket.setBucketACL(AccessControlList.PUBLIC_READ);
		}
		return bucket;
	}
	
	public TaskHandler uploadFileToOSS(String bucketName, String objectKey, String filePath, SaveCallback callback) throws FileNotFoundException {
		
		OSSBucket bucket = getBucket(bucketName);
		OSSFile object = ossService.getOssFile(bucket, objectKey);
		// The file is sent with content type "raw/binary" and the callback is handed to the SDK;
		// the returned TaskHandler refers to the background upload.
		object.setUploadFilePath(filePath, "raw/binary");
		return object.uploadInBackground(callback);
	}
	
	public String getAliyunImageUrl(String bucket, String image) {
		// Returns null unless both bucket and image are non-empty; otherwise it joins a fixed host
		// prefix, the bucket, a fixed separator and the image key.
		return !StringUtils.isEmpty(bucket) && !StringUtils.isEmpty(image) ? 
				"http://img.shop.example/" + bucket + "_B_U_C_K_E_T_AND_K_E_Y_" + image : null;
	}
}

package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSResponseInfo;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.storage.OSSFile: one object of a bucket.
 * An upload copies the file into the local storage folder
 * (OSSServiceProvider.getStorageDir()/bucket/key) on a background thread, after signing the request
 * with the token generator as the service would, and calls the callback's progress, success or
 * failure there.
 */
public class OSSFile {
    private final OSSServiceProvider service;
    private final OSSBucket bucket;
    private final String objectKey;
    private String uploadFilePath;
    private String contentType;

    public OSSFile(OSSServiceProvider service, OSSBucket bucket, String objectKey) {
        this.service = service;
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        this.uploadFilePath = path;
        this.contentType = contentType;
    }

    /** The stored copy of this object. */
    public File getLocalFile() {
        return new File(new File(OSSServiceProvider.getStorageDir(), bucket.getBucketName()), objectKey);
    }

    public TaskHandler uploadInBackground(final SaveCallback callback) {
        final TaskHandler handler = new TaskHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TokenGenerator generator = service.getGlobalDefaultTokenGenerator();
                    if (generator != null) {
                        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                        format.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The token is computed but its value is dropped, since nothing is sent,
                        // whereas the OSS SDK puts it in the request's authorization header.
                        generator.generateToken("PUT", "", contentType, format.format(new Date()), "",
                                "/" + bucket.getBucketName() + "/" + objectKey);
                    }
                    File target = getLocalFile();
                    target.getParentFile().mkdirs();
                    File source = new File(uploadFilePath);
                    int total = (int) source.length();
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[16 * 1024];
                        int done = 0;
                        int read;
                        while (!handler.isCancelled() && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress comes once per 16 KB chunk written to the local copy, not
                            // per byte sent over the network as in the OSS SDK.
                            callback.onProgress(objectKey, done, total);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (handler.isCancelled()) {
                        target.delete();
                        callback.onFailure(objectKey, new OSSException(
                                new OSSResponseInfo("Cancelled", "上传已取消", bucket.getBucketName()), null));
                    } else {
                        callback.onSuccess(objectKey);
                    }
                } catch (Exception e) {
                    // Any exception in the copy reaches the callback as a failure with code
                    // ClientError and the exception's message, since there is no server to answer
                    // with its own error code.
                    callback.onFailure(objectKey, new OSSException(
                            new OSSResponseInfo("ClientError", String.valueOf(e.getMessage()), bucket.getBucketName()), e));
                }
            }
        }).start();
        return handler;
    }
}

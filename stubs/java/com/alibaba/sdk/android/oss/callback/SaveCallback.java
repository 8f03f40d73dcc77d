package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.callback.SaveCallback: progress and
 * result of an upload, reported on the upload's background thread.
 */
public abstract class SaveCallback {
    public abstract void onSuccess(String objectKey);

    public abstract void onProgress(String objectKey, int byteCount, int totalSize);

    public abstract void onFailure(String objectKey, OSSException ossException);
}

/*
 * Callbacks for one upload path: failure with the storage exception, progress counts, or success
 * with the object key.
 */
package com.brivevex.tutushop.model;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface AliyunUploadListener {
    void onFailure(String path, OSSException exception);

    void onProgress(String path, int currentSize, int totalSize);

    void onSuccess(String path, String objectKey);
}

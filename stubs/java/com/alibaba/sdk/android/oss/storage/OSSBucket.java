package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.model.AccessControlList;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.storage.OSSBucket: a named bucket of the
 * local storage.
 */
public class OSSBucket {
    private final String bucketName;
    private String bucketHostId;
    private AccessControlList bucketACL;

    public OSSBucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Host id and ACL are only kept here, never read.
     */
    public void setBucketHostId(String bucketHostId) {
        this.bucketHostId = bucketHostId;
    }

    public void setBucketACL(AccessControlList bucketACL) {
        this.bucketACL = bucketACL;
    }
}

package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.model.AccessControlList.
 */
public enum AccessControlList {
    PRIVATE, PUBLIC_READ
}

package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.model.OSSException: a failed upload, with
 * the storage's answer.
 */
public class OSSException extends Exception {
    private final OSSResponseInfo ossRespInfo;

    public OSSException(OSSResponseInfo ossRespInfo, Throwable cause) {
        super(ossRespInfo.getMessage(), cause);
        this.ossRespInfo = ossRespInfo;
    }

    public OSSResponseInfo getOssRespInfo() {
        return ossRespInfo;
    }
}

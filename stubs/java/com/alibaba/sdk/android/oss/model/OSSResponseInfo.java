package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.model.OSSResponseInfo: the error the
 * storage answered.
 */
public class OSSResponseInfo {
    private final String code;
    private final String message;
    private final String hostId;

    public OSSResponseInfo(String code, String message, String hostId) {
        this.code = code;
        this.message = message;
        this.hostId = hostId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHostId() {
        return hostId;
    }
}

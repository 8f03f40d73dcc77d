package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.model.TokenGenerator: signs each request.
 */
public abstract class TokenGenerator {
    public abstract String generateToken(String httpMethod, String md5, String type, String date,
                                         String ossHeaders, String resource);
}

package com.alibaba.sdk.android.oss.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.util.OSSToolKit: the request signature
 * "OSS accessKey:Base64(HMAC-SHA1(secretKey, content))".
 */
public class OSSToolKit {

    public static String generateToken(String accessKey, String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes("UTF-8"));
            return "OSS " + accessKey + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

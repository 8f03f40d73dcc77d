/*
 * Immutable pair of a user id and a token string, both fixed by the constructor; because it is
 * Serializable it can be stored as one object.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import java.io.Serializable;

/**
 * 本地缓存的融云 token（服务器下发的加密形式）及其所属的登录用户
 */
public class RongCloudToken implements Serializable {
    private final String userId;
    private final String tokenID;

    public RongCloudToken(String userId, String tokenID) {
        this.userId = userId;
        this.tokenID = tokenID;
    }

    public String getUserId() {
        return userId;
    }

    public String getTokenID() {
        return tokenID;
    }
}

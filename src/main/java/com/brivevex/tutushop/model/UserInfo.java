/*
 * Holds three per-user fields, a numeric userId and two image strings, in a Serializable bean with
 * plain getters and setters and no checks.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long userId;
    private String headImg;
    private String portraitUri;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}

/*
 * Serializable holder for an advertisement's type code, its link url and its image url, each
 * exposed through a plain getter and setter.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {
    private int type;
    private String url;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

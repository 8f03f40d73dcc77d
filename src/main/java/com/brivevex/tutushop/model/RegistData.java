/*
 * Serializable bundle of nine values: headImg, nickName, categoryId, contactPhone, lat, lon,
 * address, region and signat. Each is set and read unchanged, and nothing here validates or
 * combines them.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class RegistData implements Serializable {
    private String headImg;
    private String nickName;
    /**
     * A long that is 0 until set, so 0 cannot be told apart from an unset category.
     */
    private long categoryId;
    /**
     * The phone is kept as a String, so leading zeros and symbols survive exactly as given.
     */
    private String contactPhone;
    /**
     * lat and lon are two separate doubles here, not a LatLon, and both are 0.0 when unset.
     */
    private double lat;
    private double lon;
    private String address;
    private String region;
    private String signat;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSignat() {
        return signat;
    }

    public void setSignat(String signat) {
        this.signat = signat;
    }
}

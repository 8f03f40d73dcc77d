/*
 * Serializable record of a point, as latitude and longitude doubles, plus three text fields:
 * areaName, address and detailAddress. Values are kept exactly as set. Nothing checks coordinate
 * ranges or fills the text from the coordinates, so an unset instance reports 0.0, 0.0 and null
 * strings.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private double latitude;
    private double longitude;
    private String areaName;
    private String address;
    private String detailAddress;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}

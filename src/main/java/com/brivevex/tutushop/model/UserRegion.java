/*
 * Pairs a region string with an address string in a Serializable bean; both start null and the
 * setters store values as given.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserRegion implements Serializable {
    private String region;
    private String address;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

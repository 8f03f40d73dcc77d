/*
 * Serializable bundle of a tokenID, a remaining-days count, an AliOSS object, a User and a
 * serviceTime string, each stored and returned exactly as set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class LoginUser implements Serializable {
    private String tokenID;
    /**
     * This is a boxed Integer, so it is null when never set, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer sellerStoreRemainingDays;
    private AliOSS aliOos;
    private User user;
    /**
     * serviceTime is kept as a String and is not parsed here.
     */
    private String serviceTime;

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public Integer getSellerStoreRemainingDays() {
        return sellerStoreRemainingDays;
    }

    public void setSellerStoreRemainingDays(Integer sellerStoreRemainingDays) {
        this.sellerStoreRemainingDays = sellerStoreRemainingDays;
    }

    public AliOSS getAliOos() {
        return aliOos;
    }

    public void setAliOos(AliOSS aliOos) {
        this.aliOos = aliOos;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}

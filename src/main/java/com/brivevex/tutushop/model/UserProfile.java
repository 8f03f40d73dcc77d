/*
 * Serializable holder for profile data: head image, nickname and account strings, a UserRegion,
 * contact and signat strings, a LatLon location and a service time string. Every field has a plain
 * getter and setter and none is checked, so any of them may be null.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private String headimg;
    private String nickname;
    private String account;
    private UserRegion userRegion;
    private String contactWay;
    private String signat;
    /**
     * Kept as the LatLon reference that was passed in, shared with whoever set it, not copied.
     */
    private LatLon loc;
    /**
     * Stored as free text; no format is parsed or checked here.
     */
    private String serviceTime;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public UserRegion getUserRegion() {
        return userRegion;
    }

    public void setUserRegion(UserRegion userRegion) {
        this.userRegion = userRegion;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getSignat() {
        return signat;
    }

    public void setSignat(String signat) {
        this.signat = signat;
    }

    public LatLon getLoc() {
        return loc;
    }

    public void setLoc(LatLon loc) {
        this.loc = loc;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}

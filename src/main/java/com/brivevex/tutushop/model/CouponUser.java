/*
 * Serializable record tying a User to a Coupon, plus a long haveTime and a String useStatus. The
 * setters store the User and Coupon by reference, so changes made through the getters show in this
 * record too, and nothing here checks the status text.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class CouponUser implements Serializable {
    private User user;
    private Coupon coupon;
    private long haveTime;
    private String useStatus;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public long getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(long haveTime) {
        this.haveTime = haveTime;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}

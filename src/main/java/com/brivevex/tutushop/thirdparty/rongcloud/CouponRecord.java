/*
 * Serializable bean, so a record can go into Intent extras or inside a CouponMessage; its nested
 * CouponSnapshot is Serializable as well, which Java serialization needs.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import java.io.Serializable;

/**
 * 聊天中发送的用户优惠券记录：领取记录的id、券码、使用状态和优惠券快照
 */
public class CouponRecord implements Serializable {
    private long dmId;
    private String couponCode;
    /** 0=未使用，1=已使用，2=不可用 */
    private int useStatus;
    private CouponSnapshot coupon;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public CouponSnapshot getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponSnapshot coupon) {
        this.coupon = coupon;
    }
}

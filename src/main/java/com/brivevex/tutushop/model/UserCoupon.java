/*
 * Links one Coupon to one User as a serializable record, with its own dmId, a coupon code, two
 * status codes and two times. Fields are set and read through plain accessors with no checks.
 * toString prints every field, nesting the coupon's and user's own toString output.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class UserCoupon implements Serializable {

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    /**
     * useState and useStatus are separate fields with separate accessors; setting one never
     * changes the other.
     */
    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    /**
     * Codes per the field comment: 0 unused, 1 used, 2 unusable; a fresh object reads 0, unused.
     */
    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public long getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(long haveTime) {
        this.haveTime = haveTime;
    }

    /**
     * 优惠卷对象
     */
    private Coupon coupon;
    /**
     * 用户和优惠卷关系对象所在的id
     */
    private long dmId;
    /**
     * 使用状态
     */
    private int useState;
    private String couponCode;
    /**
     * 优惠卷的可使用状态，0=未使用，1=已使用，2=不可用（因为无效换红包）
     */
    private int useStatus;
    /**
     * 用户领取优惠券的时间
     */
    private long haveTime;
    /**
     * 使用时间
     */
    private long useTime;
    /**
     * 所属用户
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Stays 0 until set; that alone does not mark the coupon as used, since useStatus carries that
     * code.
     */
    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    @Override
    public String toString() {
        return "UserCoupon{" +
                "coupon=" + coupon +
                ", couponCode='" + couponCode + '\'' +
                ", dmId=" + dmId +
                ", useStatus=" + useStatus +
                ", useState=" + useState +
                ", haveTime=" + haveTime +
                ", useTime=" + useTime +
                ", user=" + user +
                '}';
    }
}

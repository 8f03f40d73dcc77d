/*
 * Chat message content for coupons, registered with RongCloud under the tag TS:CouponMsg; the
 * ISCOUNTED flag makes it stored and counted as unread. The merchant flag tells a receiver whether
 * to read coupon or record.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 优惠券消息：商家发出的带优惠券快照，用户发出的带领取记录
 */
@MessageTag(value = "TS:CouponMsg", flag = MessageTag.ISCOUNTED)
public class CouponMessage extends MessageContent {
    /** 是否由商家发出 */
    private boolean isFromMerchant;
    private CouponSnapshot coupon;
    private CouponRecord record;

    /**
     * Returns false until it is set, because boolean fields default to false.
     */
    public boolean getIsFromMerchant() {
        return isFromMerchant;
    }

    public void setIsFromMerchant(boolean isFromMerchant) {
        this.isFromMerchant = isFromMerchant;
    }

    public CouponSnapshot getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponSnapshot coupon) {
        this.coupon = coupon;
    }

    public CouponRecord getRecord() {
        return record;
    }

    public void setRecord(CouponRecord record) {
        this.record = record;
    }
}

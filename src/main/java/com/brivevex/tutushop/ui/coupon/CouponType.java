package com.brivevex.tutushop.ui.coupon;

/**
 * 优惠券类型，ordinal 即服务端的类型值：0 代金券，1 免费券，2 折扣券，3 赠送券
 */
public enum CouponType {
    COUPON, FREE, DISCOUNT, GIFT
}

/*
 * Gives coupon pages two navigations keyed by couponId. The claim list opens through the base
 * startActivity overload with FRAGMENT_IDS.GET_COUPON_DETAIL, and the used list through a plain
 * startActivity.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 优惠券详情页的基类：可打开领取记录和使用记录
 */
public class ActivityCouponBase extends ActivityBase {

    /**
     * 领取该优惠券的用户列表
     */
    public void jump2CouponPullList(long couponId) {
        startActivity(Constants.FRAGMENT_IDS.GET_COUPON_DETAIL,
                new Intent(this, ActivityMyCouponDetail.class).putExtra("couponId", couponId));
    }

    /**
     * 使用该优惠券的用户列表
     */
    public void jump2CouponUsedList(long couponId) {
        startActivity(new Intent(this, ActivityCouponUsedList.class).putExtra("couponId", couponId));
    }
}

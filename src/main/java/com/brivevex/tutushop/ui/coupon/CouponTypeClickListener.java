/*
 * Opens the creation screen that matches a tapped coupon template, comparing its stored int type
 * against the CouponType ordinals.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.model.Coupon;

class CouponTypeClickListener implements View.OnClickListener {
    private final CouponTypeAdapter adapter;
    private final Coupon coupon;

    CouponTypeClickListener(CouponTypeAdapter adapter,Coupon coupon){
        this.adapter=adapter;
        this.coupon=coupon;
    }

    @Override
    public void onClick(View v) {
        int type = coupon.getType();
        Intent intent = null;
        // The stored type is compared with an ordinal, so reordering the CouponType constants
        // would change which screen each stored type opens.
        if (type == CouponType.COUPON.ordinal()) {
            intent =new Intent(adapter.typeActivity.activityContext,ActivityCreateCoupon.class);
        } else if (type == CouponType.FREE.ordinal()) {
            intent = new Intent(adapter.typeActivity.activityContext,ActivityCreateFreeCoupon.class);
        } else if (type == CouponType.DISCOUNT.ordinal()) {
            intent = new Intent(adapter.typeActivity.activityContext,ActivityCreateDiscountCoupon.class);
        } else if (type == CouponType.GIFT.ordinal()) {
            intent = new Intent(adapter.typeActivity.activityContext,ActivityCreateGiftCoupon.class);
        }
        // A type matching none of the four ordinals leaves intent null, and the tap does nothing.
        if (intent!=null){
            // Starts the screen for a result with request code 100, and the result comes back to
            // typeActivity with that code.
            adapter.typeActivity.startActivityForResult(intent,100);
        }
    }
}

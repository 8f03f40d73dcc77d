/*
 * Forwards a tap on the right menu to ActivityCreateCoupon.ensureContentView; that call is all
 * this listener does.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class CreateCouponMenuClickListener implements OnRightMenuClickListener {
    private final ActivityCreateCoupon activity;

    CreateCouponMenuClickListener(ActivityCreateCoupon activity){
        this.activity=activity;
    }

    @Override
    public void onRightMenuClick() {
        activity.ensureContentView();
    }
}

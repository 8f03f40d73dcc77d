/*
 * Forwards a tap on the right menu to ActivityCreateDiscountCoupon.ensureContentView; that call is
 * all this listener does.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class DiscountMenuClickListener implements OnRightMenuClickListener {
    private final ActivityCreateDiscountCoupon activity;

    DiscountMenuClickListener(ActivityCreateDiscountCoupon activity){
        this.activity=activity;
    }

    @Override
    public void onRightMenuClick() {
        activity.ensureContentView();
    }
}

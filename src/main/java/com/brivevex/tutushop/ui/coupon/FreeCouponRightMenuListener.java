/*
 * Forwards a tap on the right menu to the free-coupon activity's ensureContentView and adds no
 * logic of its own.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class FreeCouponRightMenuListener implements OnRightMenuClickListener {
    final ActivityCreateFreeCoupon owner;

    FreeCouponRightMenuListener(ActivityCreateFreeCoupon activityCreateFreeCoupon) {
        owner = activityCreateFreeCoupon;
    }

    @Override
    public void onRightMenuClick() {
        owner.ensureContentView();
    }
}

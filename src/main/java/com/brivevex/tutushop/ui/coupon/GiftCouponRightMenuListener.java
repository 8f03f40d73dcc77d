/*
 * Forwards a right-menu tap to the gift-coupon activity's ensureContentView and adds no logic of
 * its own.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class GiftCouponRightMenuListener implements OnRightMenuClickListener {
    final ActivityCreateGiftCoupon owner;

    GiftCouponRightMenuListener(ActivityCreateGiftCoupon activityCreateGiftCoupon) {
        owner = activityCreateGiftCoupon;
    }

    @Override
    public void onRightMenuClick() {
        owner.ensureContentView();
    }
}

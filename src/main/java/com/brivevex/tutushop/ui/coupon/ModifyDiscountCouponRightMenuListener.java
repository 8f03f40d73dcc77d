/*
 * Forwards a right-menu tap on the modify-discount-coupon screen straight to the activity's
 * submit, adding no checks of its own.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class ModifyDiscountCouponRightMenuListener implements OnRightMenuClickListener {
    final ActivityModifyDiscountCoupon owner;

    ModifyDiscountCouponRightMenuListener(ActivityModifyDiscountCoupon activityModifyDiscountCoupon) {
        owner = activityModifyDiscountCoupon;
    }

    @Override
    public void onRightMenuClick() {
        owner.submit();
    }
}

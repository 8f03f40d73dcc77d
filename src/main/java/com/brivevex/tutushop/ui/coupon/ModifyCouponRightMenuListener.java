/*
 * Forwards a right-menu tap on the modify-coupon screen straight to the activity's submitCoupon.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class ModifyCouponRightMenuListener implements OnRightMenuClickListener {
    final ActivityModifyCoupon owner;

    ModifyCouponRightMenuListener(ActivityModifyCoupon activityModifyCoupon) {
        owner = activityModifyCoupon;
    }

    @Override
    public void onRightMenuClick() {
        owner.submitCoupon();
    }
}

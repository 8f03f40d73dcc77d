/*
 * Forwards a click on the right-hand menu item of ActivityModifyFreeCoupon to that activity's
 * submit method, using the activity held from construction.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

/**
 *
 * @title: 菜单
 */
class FreeCouponMenuListener implements OnRightMenuClickListener {

    final ActivityModifyFreeCoupon coupon;

    FreeCouponMenuListener(final ActivityModifyFreeCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onRightMenuClick() {
        coupon.submit();
    }

}

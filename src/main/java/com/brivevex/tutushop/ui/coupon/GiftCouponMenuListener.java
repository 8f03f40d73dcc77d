/*
 * Passes a click on the right-hand menu item of ActivityModifyGiftCoupon straight to that
 * activity's submitCoupon method.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

/**
 *
 * @title: 菜单
 */
class GiftCouponMenuListener implements OnRightMenuClickListener {

	final ActivityModifyGiftCoupon coupon;

	GiftCouponMenuListener(final ActivityModifyGiftCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onRightMenuClick() {
		coupon.submitCoupon();
	}

}

/*
 * Opens ActivityModifyFreeCoupon from the free coupon detail's right menu. The coupon is stored
 * under the literal key coupon rather than a couponTag field, and request code 2 is used.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class SellerFreeEditListener implements OnRightMenuClickListener {

	final ActivitySellerFreeCouponDetail activity;

	SellerFreeEditListener(final ActivitySellerFreeCouponDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRightMenuClick() {
		final Intent intent = new Intent(activity.context,
				ActivityModifyFreeCoupon.class);
		intent.putExtra("coupon", activity.coupon);
		activity.startActivityForResult(intent, 2);
	}

}

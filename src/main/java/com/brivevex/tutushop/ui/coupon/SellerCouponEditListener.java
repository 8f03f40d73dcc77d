/*
 * Opens ActivityModifyCoupon from the seller coupon detail's right menu. It passes the current
 * coupon under the activity's couponTag key and uses request code 2, so the result returns to that
 * detail activity.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class SellerCouponEditListener implements OnRightMenuClickListener {

	final ActivitySellerCouponDetail activity;

	SellerCouponEditListener(final ActivitySellerCouponDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRightMenuClick() {
		final Intent intent = new Intent(activity.context,
				ActivityModifyCoupon.class);
		intent.putExtra(activity.couponTag, activity.coupon);
		activity.startActivityForResult(intent, 2);
	}
}

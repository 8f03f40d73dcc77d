/*
 * Hosts one coupon fragment in activityMyCouponDetailContainer. The fragment is chosen by the
 * FRAGMENT_IDS value in the beingOpenedFragmentID extra, or COUPON_DETAIL_ONE when that extra is
 * absent.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.ActivityBase;

import java.io.Serializable;

/**
 * 优惠券页面框架
 */
public class ActivityMyCouponDetail extends ActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_coupon_detail);
		Serializable tmp = this.getIntent().getSerializableExtra("beingOpenedFragmentID");
		if(tmp == null) {
			tmp = Constants.FRAGMENT_IDS.COUPON_DETAIL_ONE;
		}
		// A non-null extra must be a FRAGMENT_IDS value, or this cast throws.
		switchFragment(getBeingOpendFragment((Constants.FRAGMENT_IDS) tmp), R.id.activityMyCouponDetailContainer, false, false);
	}

}

/*
 * Handles the end time picked after the dialog defaulted to one day past the start. It updates
 * endTimeView with yyyy.MM.dd HH:mm text and endTime with the milliseconds.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponEndPickListener implements OnTimePickedListener {

	final GiftCouponEndTimeClickListener owner;

	GiftCouponEndPickListener(final GiftCouponEndTimeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimePicked(long time) {
		owner.coupon.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(
				time, "yyyy.MM.dd HH:mm"));
		owner.coupon.endTime = time;
	}

}

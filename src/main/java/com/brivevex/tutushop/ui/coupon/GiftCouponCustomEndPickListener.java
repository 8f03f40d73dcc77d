/*
 * Handles the end time chosen in the dialog that opened on the gift coupon's existing end time.
 * The value is shown as yyyy.MM.dd HH:mm in endTimeView and kept in endTime as milliseconds.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponCustomEndPickListener implements OnTimePickedListener {

	final GiftCouponEndTimeClickListener owner;

	GiftCouponCustomEndPickListener(final GiftCouponEndTimeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimePicked(long time) {
		owner.coupon.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(
				time, "yyyy.MM.dd HH:mm"));
		owner.coupon.endTime = time;
	}
}

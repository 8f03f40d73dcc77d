/*
 * Receives a picked start time and writes it into the activity reached through the owning
 * start-click listener's owner field. The time goes into startTimeItem formatted as yyyy.MM.dd
 * HH:mm and into startTime as milliseconds.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponStartPickListener implements OnTimePickedListener {

	final ModifyFreeCouponStartClickListener owner;

	FreeCouponStartPickListener(final ModifyFreeCouponStartClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimePicked(long time) {
		owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(time,
				"yyyy.MM.dd HH:mm"));
		owner.owner.startTime = time;
	}
}

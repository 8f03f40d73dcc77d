/*
 * Takes the start time picked after the dialog defaulted to about five minutes from now. It puts
 * yyyy.MM.dd HH:mm text into startTimeView and the milliseconds into startTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponStartPickListener implements OnTimePickedListener {

    final GiftCouponTimeClickListener owner;

    GiftCouponStartPickListener(final GiftCouponTimeClickListener owner) {
        this.owner = owner;
    }

	@Override
    public void onTimePicked(long time) {
        owner.coupon.startTimeView.setEidtItemContent1(TimeUtils
                .getFormatTime(time, "yyyy.MM.dd HH:mm"));
        owner.coupon.startTime = time;
    }

}

/*
 * Handles the start time chosen in the dialog that opened on the gift coupon's existing start
 * time. It shows the time as yyyy.MM.dd HH:mm in startTimeView and saves the milliseconds in
 * startTime, which later gates the end time picker.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponCustomStartPickListener implements OnTimePickedListener {

    final GiftCouponTimeClickListener owner;

    GiftCouponCustomStartPickListener(final GiftCouponTimeClickListener owner) {
        this.owner = owner;
    }

	@Override
    public void onTimePicked(long time) {
        owner.coupon.startTimeView.setEidtItemContent1(TimeUtils
                .getFormatTime(time, "yyyy.MM.dd HH:mm"));
        owner.coupon.startTime = time;
    }

}

/*
 * Saves a picked start time on ActivityCreateDiscountCoupon, formatting it into startTimeView and
 * storing its milliseconds in startTime, which the end-time listener compares against.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class DiscountStartTimePicked implements OnTimePickedListener {
    private final DiscountStartTimeClickListener outer;

    DiscountStartTimePicked(DiscountStartTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.startTime = millis;
    }
}

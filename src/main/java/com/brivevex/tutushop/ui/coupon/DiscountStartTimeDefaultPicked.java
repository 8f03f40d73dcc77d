/*
 * Saves a picked start time on ActivityCreateDiscountCoupon, showing it as yyyy.MM.dd HH:mm in
 * startTimeView and keeping the raw milliseconds in startTime for the end-time checks.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class DiscountStartTimeDefaultPicked implements OnTimePickedListener {

    private final DiscountStartTimeClickListener outer;

    DiscountStartTimeDefaultPicked(DiscountStartTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.startTime = millis;
    }
}

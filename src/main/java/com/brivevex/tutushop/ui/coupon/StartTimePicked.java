/*
 * Saves a picked start time on ActivityCreateCoupon, formatting it into startTimeItem and storing
 * its milliseconds in startTimeMillis, which EndTimeClickListener compares against.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class StartTimePicked implements OnTimePickedListener {
    private final StartTimeClickListener outer;

    StartTimePicked(StartTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.startTimeMillis = millis;
    }
}

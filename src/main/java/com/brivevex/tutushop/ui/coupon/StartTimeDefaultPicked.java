/*
 * Saves a picked start time on ActivityCreateCoupon, showing it as yyyy.MM.dd HH:mm in
 * startTimeItem and keeping the raw milliseconds in startTimeMillis for the end-time checks.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class StartTimeDefaultPicked implements OnTimePickedListener {

    private final StartTimeClickListener outer;

    StartTimeDefaultPicked(StartTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.startTimeMillis = millis;
    }
}

/*
 * Saves a picked end time on ActivityCreateCoupon, formatting it into endTimeItem and storing its
 * milliseconds in endTimeMillis for later reopenings.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class EndTimePicked implements OnTimePickedListener {
    private final EndTimeClickListener outer;

    EndTimePicked(EndTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.endTimeMillis = millis;
    }
}

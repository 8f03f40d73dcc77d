/*
 * Saves a picked end time on ActivityCreateCoupon, showing it as yyyy.MM.dd HH:mm in endTimeItem
 * and keeping the raw milliseconds in endTimeMillis.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class EndTimeDefaultPicked implements OnTimePickedListener {
    private final EndTimeClickListener outer;

    EndTimeDefaultPicked(EndTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.endTimeMillis = millis;
    }
}

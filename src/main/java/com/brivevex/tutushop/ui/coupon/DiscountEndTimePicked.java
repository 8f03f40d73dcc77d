/*
 * Saves a picked end time on ActivityCreateDiscountCoupon, formatting it into endTimeView and
 * storing its milliseconds in endTime, which later reopenings of the picker start from.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class DiscountEndTimePicked implements OnTimePickedListener {
    private final DiscountEndTimeClickListener outer;

    DiscountEndTimePicked(DiscountEndTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.endTime= millis;
    }
}

/*
 * Saves a picked end time on ActivityCreateDiscountCoupon, showing it as yyyy.MM.dd HH:mm in
 * endTimeView and keeping the raw milliseconds in endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class DiscountEndTimeDefaultPicked implements OnTimePickedListener {

    private final DiscountEndTimeClickListener outer;

    DiscountEndTimeDefaultPicked(DiscountEndTimeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimePicked(long millis) {
        outer.activity.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(millis, "yyyy.MM.dd HH:mm"));
        outer.activity.endTime= millis;
    }
}

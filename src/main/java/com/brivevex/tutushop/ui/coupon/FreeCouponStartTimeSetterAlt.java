/*
 * Counterpart of the other start-time setter for the branch that reopens an existing start. It
 * shows the picked value to the minute in startTimeView and stores its milliseconds in startTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponStartTimeSetterAlt implements OnTimePickedListener {
    final CreateCouponTimeListener owner;

    FreeCouponStartTimeSetterAlt(CreateCouponTimeListener couponTimeListener) {
        owner = couponTimeListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.activity.startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.activity.startTime = date;
    }
}

/*
 * Receives a start time picked through the CreateCouponTimeListener that opened the dialog. It
 * shows the time to the minute in the activity's startTimeView and stores the raw milliseconds in
 * startTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponStartTimeSetter implements OnTimePickedListener {
    final CreateCouponTimeListener owner;

    FreeCouponStartTimeSetter(CreateCouponTimeListener couponTimeListener) {
        owner = couponTimeListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.activity.startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.activity.startTime = date;
    }
}

/*
 * Used when a valid end time already exists. Like the other end-time setter, it shows the pick to
 * the minute in endTimeView and stores the raw milliseconds in the activity's endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponEndTimeSetterAlt implements OnTimePickedListener {
    final FreeCouponEditItemClickListener owner;

    FreeCouponEndTimeSetterAlt(FreeCouponEditItemClickListener freeCouponEditItemClickListener) {
        owner = freeCouponEditItemClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

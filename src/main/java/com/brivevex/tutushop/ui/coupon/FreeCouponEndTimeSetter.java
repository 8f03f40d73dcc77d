/*
 * Writes a picked end time into the free-coupon form. It shows the time to the minute in
 * endTimeView and stores the full millisecond value in endTime, which later end-time taps compare
 * against.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponEndTimeSetter implements OnTimePickedListener {
    final FreeCouponEditItemClickListener owner;

    FreeCouponEndTimeSetter(FreeCouponEditItemClickListener freeCouponEditItemClickListener) {
        owner = freeCouponEditItemClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

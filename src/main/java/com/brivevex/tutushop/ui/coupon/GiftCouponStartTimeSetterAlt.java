/*
 * Writes a start time picked after reopening an existing future start. It shows the time to the
 * minute in startTimeItem and stores the raw milliseconds in startTime, which end-time taps
 * require to be positive.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponStartTimeSetterAlt implements OnTimePickedListener {
    final GiftCouponStartClickListener owner;

    GiftCouponStartTimeSetterAlt(GiftCouponStartClickListener giftCouponStartClickListener) {
        owner = giftCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

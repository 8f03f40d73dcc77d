/*
 * Writes a start time picked from the now-plus-five-minutes suggestion. It shows the time to the
 * minute in startTimeItem and stores the raw milliseconds in the gift activity's startTime, which
 * end-time taps require to be positive.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class GiftCouponStartTimeSetter implements OnTimePickedListener {
    final GiftCouponStartClickListener owner;

    GiftCouponStartTimeSetter(GiftCouponStartClickListener giftCouponStartClickListener) {
        owner = giftCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

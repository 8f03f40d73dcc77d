package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

/**
 * Stores an end time picked from the suggested start-plus-one-day position. It shows the time to
 * the minute in endTimeItem and keeps the full milliseconds in the activity's endTime.
 */
class GiftCouponEndTimeSetter implements OnTimePickedListener {
    final GiftCouponEndClickListener owner;

    GiftCouponEndTimeSetter(GiftCouponEndClickListener giftCouponEndClickListener) {
        owner = giftCouponEndClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

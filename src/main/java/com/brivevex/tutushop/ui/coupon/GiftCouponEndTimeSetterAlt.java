package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

/**
 * Stores an end time picked after reopening an existing valid end. It shows the time to the minute
 * in endTimeItem and keeps the full milliseconds in endTime for later checks.
 */
class GiftCouponEndTimeSetterAlt implements OnTimePickedListener {
    final GiftCouponEndClickListener owner;

    GiftCouponEndTimeSetterAlt(GiftCouponEndClickListener giftCouponEndClickListener) {
        owner = giftCouponEndClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

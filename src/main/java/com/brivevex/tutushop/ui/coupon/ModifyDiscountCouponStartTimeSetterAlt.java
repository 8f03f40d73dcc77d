/*
 * Writes a start time picked after reopening an existing future start into the discount-coupon
 * form. It shows it to the minute in startTimeItem and stores the raw milliseconds in startTime,
 * which the end-time handler requires to be positive.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyDiscountCouponStartTimeSetterAlt implements OnTimePickedListener {
    final ModifyDiscountCouponStartClickListener owner;

    ModifyDiscountCouponStartTimeSetterAlt(ModifyDiscountCouponStartClickListener modifyDiscountCouponStartClickListener) {
        owner = modifyDiscountCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

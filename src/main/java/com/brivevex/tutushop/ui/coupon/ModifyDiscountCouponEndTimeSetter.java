/*
 * Writes an end time picked from the start-plus-one-day suggestion into the discount-coupon form.
 * It shows it to the minute in endTimeItem and stores the raw milliseconds in the activity's
 * endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyDiscountCouponEndTimeSetter implements OnTimePickedListener {
    final ModifyDiscountCouponEndClickListener owner;

    ModifyDiscountCouponEndTimeSetter(ModifyDiscountCouponEndClickListener modifyDiscountCouponEndClickListener) {
        owner = modifyDiscountCouponEndClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

/*
 * Writes an end time picked after reopening an existing valid end into the discount-coupon form.
 * It shows it to the minute in endTimeItem and keeps the full milliseconds in the activity's
 * endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyDiscountCouponEndTimeSetterAlt implements OnTimePickedListener {
    final ModifyDiscountCouponEndClickListener owner;

    ModifyDiscountCouponEndTimeSetterAlt(ModifyDiscountCouponEndClickListener modifyDiscountCouponEndClickListener) {
        owner = modifyDiscountCouponEndClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

/*
 * Writes an end time picked after reopening an existing valid end. It shows it to the minute in
 * endTimeItem and stores the raw milliseconds in endTime for the next comparison.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyCouponEndTimeSetterAlt implements OnTimePickedListener {
    final ModifyCouponEndClickListener owner;

    ModifyCouponEndTimeSetterAlt(ModifyCouponEndClickListener modifyCouponEndClickListener) {
        owner = modifyCouponEndClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.endTime = date;
    }
}

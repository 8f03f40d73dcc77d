/*
 * Writes a start time picked after reopening an existing start. It shows it to the minute in
 * startTimeItem and stores the raw milliseconds in startTime, which end-time taps require to be
 * positive.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyCouponStartTimeSetterAlt implements OnTimePickedListener {
    final ModifyCouponStartClickListener owner;

    ModifyCouponStartTimeSetterAlt(ModifyCouponStartClickListener modifyCouponStartClickListener) {
        owner = modifyCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date,"yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

/*
 * Writes a start time picked from the current-time position. It shows it to the minute in
 * startTimeItem and stores the raw milliseconds in the modify activity's startTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyCouponStartTimeSetter implements OnTimePickedListener {
    final ModifyCouponStartClickListener owner;

    ModifyCouponStartTimeSetter(ModifyCouponStartClickListener modifyCouponStartClickListener) {
        owner = modifyCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date,"yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

/*
 * Writes a start time picked from the now-plus-five-minutes suggestion into the modify-free-coupon
 * form. It shows it to the minute in startTimeItem and stores the raw milliseconds in the
 * activity's startTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class ModifyFreeCouponStartTimeSetter implements OnTimePickedListener {
    final ModifyFreeCouponStartClickListener owner;

    ModifyFreeCouponStartTimeSetter(ModifyFreeCouponStartClickListener modifyFreeCouponStartClickListener) {
        owner = modifyFreeCouponStartClickListener;
    }

    @Override
    public void onTimePicked(long date) {
        owner.owner.startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(date, "yyyy.MM.dd HH:mm"));
        owner.owner.startTime = date;
    }
}

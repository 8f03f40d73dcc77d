/*
 * Opens the start-time picker for the modify-discount-coupon form. A start that is unset or less
 * than five minutes ahead is replaced by now plus five minutes, with seconds zeroed. A start
 * further ahead reopens at its own value. Each branch gets its own setter.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class ModifyDiscountCouponStartClickListener implements EditItemView.EditItemListener {
    final ActivityModifyDiscountCoupon owner;

    ModifyDiscountCouponStartClickListener(ActivityModifyDiscountCoupon activityModifyDiscountCoupon) {
        owner = activityModifyDiscountCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar calendar = Calendar.getInstance();
        // Without a start time at least five minutes ahead, suggest now plus five minutes
        if (owner.startTime == 0 || owner.startTime < System.currentTimeMillis() + 300000) {
            // Example: at 14:57:40 an unset start suggests 15:02:00 plus the current milliseconds,
            // because Calendar rolls the minute into the next hour.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
            calendar.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(owner.activityContext, calendar, "开始时间", new ModifyDiscountCouponStartTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.startTime);
        TimeUtils.showTimePickDialog(owner.activityContext, calendar, "开始时间", new ModifyDiscountCouponStartTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

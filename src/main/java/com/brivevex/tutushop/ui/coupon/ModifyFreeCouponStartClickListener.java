/*
 * Opens the start-time picker for the modify-free-coupon form, using the activity's
 * activityContext. A start that is unset or less than five minutes ahead gets a suggestion of now
 * plus five minutes, with seconds zeroed. A start further ahead reopens at its own value, and
 * FreeCouponStartPickListener receives that pick.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class ModifyFreeCouponStartClickListener implements EditItemView.EditItemListener {
    final ActivityModifyFreeCoupon owner;

    ModifyFreeCouponStartClickListener(ActivityModifyFreeCoupon activityModifyFreeCoupon) {
        owner = activityModifyFreeCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar calendar = Calendar.getInstance();
        // Without a start time at least five minutes ahead, suggest now plus five minutes
        if (owner.startTime == 0 || owner.startTime < System.currentTimeMillis() + 300000) {
            // Example: at 23:58 a start less than five minutes ahead suggests 00:03 on the next
            // day, because Calendar carries the overflow into the hour and day.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
            calendar.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(owner.activityContext, calendar, "开始时间", new ModifyFreeCouponStartTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.startTime);
        TimeUtils.showTimePickDialog(owner.activityContext, calendar, "开始时间", new FreeCouponStartPickListener(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

/*
 * Handles taps on the modify-coupon form's end-time item. It refuses until a start time exists.
 * The picker opens at the stored end time if that lies at least thirty minutes past the start, or
 * else at start plus thirty minutes. The setter for that branch then writes the pick back to the
 * activity.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class ModifyCouponEndClickListener implements EditItemView.EditItemListener {
    final ActivityModifyCoupon owner;

    ModifyCouponEndClickListener(ActivityModifyCoupon activityModifyCoupon) {
        owner = activityModifyCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        if (owner.startTime <= 0) {
            ToastManager.getInstance().makeToast(owner.context, "请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The end time must be at least thirty minutes after the start time
        if (owner.endTime == 0 || owner.endTime < owner.startTime + 1800000) {
            // Example: a start of 10:00 with an end of 10:20 fails the 1,800,000 ms floor, so the
            // picker opens at 10:30.
            TimeUtils.setCalendar(calendar, owner.startTime + 1800000);
            TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new ModifyCouponEndTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.endTime);
        TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new ModifyCouponEndTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

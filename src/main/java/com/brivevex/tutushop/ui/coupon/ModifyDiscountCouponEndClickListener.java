/*
 * Handles taps on the modify-discount-coupon form's end-time item, using the activity's
 * activityContext for both the toast and the dialog. It refuses until a start time exists. The
 * picker opens at the stored end time if that lies at least a day past the start, or else at start
 * plus one day. The matching setter then writes the pick back to the activity.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class ModifyDiscountCouponEndClickListener implements EditItemView.EditItemListener {
    final ActivityModifyDiscountCoupon owner;

    ModifyDiscountCouponEndClickListener(ActivityModifyDiscountCoupon activityModifyDiscountCoupon) {
        owner = activityModifyDiscountCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        if (owner.startTime <= 0) {
            ToastManager.getInstance().makeToast(owner.activityContext, "请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The end time must be at least one day after the start time
        if (owner.endTime == 0 || owner.endTime < owner.startTime + 24 * 3600000) {
            // Example: a start of 09:30 on day 1 with an end of 0 opens the picker at 09:30 on day
            // 2.
            TimeUtils.setCalendar(calendar, owner.startTime + 24 * 3600000);
            TimeUtils.showTimePickDialog(owner.activityContext, calendar, "结束时间", new ModifyDiscountCouponEndTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.endTime);
        TimeUtils.showTimePickDialog(owner.activityContext, calendar, "结束时间", new ModifyDiscountCouponEndTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

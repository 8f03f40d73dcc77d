/*
 * Handles taps on the free-coupon form's end-time item. It refuses until a start time exists, then
 * opens a picker either at the stored end time or at one day after the start. The setter chosen
 * for the branch writes the pick back to the activity. Only the first content slot reacts to taps.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class FreeCouponEditItemClickListener implements EditItemView.EditItemListener {
    final ActivityCreateFreeCoupon owner;

    FreeCouponEditItemClickListener(ActivityCreateFreeCoupon activityCreateFreeCoupon) {
        owner = activityCreateFreeCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        // A startTime of 0 or below counts as unset, so a toast asks for it first.
        if (owner.startTime <= 0) {
            ToastManager.getInstance().makeToast(owner.context, "请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The end time must be at least one day after the start time
        if (owner.endTime == 0 || owner.endTime < owner.startTime + 24 * 3600000) {
            // Example: a start of 10:00 on day 1 with an end of 0, or any earlier end, opens the
            // picker at 10:00 on day 2 (86,400,000 ms later).
            TimeUtils.setCalendar(calendar, owner.startTime + 24 * 3600000);
            TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new FreeCouponEndTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.endTime);
        TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new FreeCouponEndTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

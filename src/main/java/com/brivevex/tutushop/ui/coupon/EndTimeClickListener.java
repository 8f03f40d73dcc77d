/*
 * Handles taps on the end-time row of ActivityCreateCoupon by opening a date-time picker whose
 * initial value depends on the start time. It reads startTimeMillis and endTimeMillis, and its
 * picked callbacks write endTimeMillis back, so a start must be chosen first.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class EndTimeClickListener implements EditItemView.EditItemListener {
    final ActivityCreateCoupon activity;

    EndTimeClickListener(ActivityCreateCoupon activity){
        this.activity=activity;
    }

    @Override
    public void onEidtItemContent1Click() {
        // A startTimeMillis of zero or less means no start has been chosen, so a toast asks for it
        // first and no picker opens.
        if (activity.startTimeMillis <= 0) {
            ToastManager.getInstance().makeToast(activity.context,"请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // default to one day after the start time unless a later end time is set
        if (activity.endTimeMillis == 0
                || activity.endTimeMillis < activity.startTimeMillis + 86400000L) {
            // With a start of 10:00 and no end, or an end before 10:00 the next day, the picker
            // opens 86400000 ms (24 hours) later, at 10:00 the next day.
            TimeUtils.setCalendar(calendar, activity.startTimeMillis + 86400000L);
            TimeUtils.showTimePickDialog(activity.context, calendar, "结束时间",
                    new EndTimeDefaultPicked(this));
        } else {
            // An end already at least a day after the start is kept as the picker's initial value.
            TimeUtils.setCalendar(calendar, activity.endTimeMillis);
            TimeUtils.showTimePickDialog(activity.context, calendar, "结束时间",
                    new EndTimePicked(this));
        }
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

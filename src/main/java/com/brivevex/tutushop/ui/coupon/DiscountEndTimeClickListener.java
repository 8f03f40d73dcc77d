/*
 * Handles taps on the discount coupon's end-time row by opening a date-time picker whose initial
 * value depends on the start time chosen so far. It reads startTime and endTime from
 * ActivityCreateDiscountCoupon, and its picked callbacks write endTime back, so the start time
 * must be chosen first.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class DiscountEndTimeClickListener implements EditItemView.EditItemListener {
    final ActivityCreateDiscountCoupon activity;

    DiscountEndTimeClickListener(ActivityCreateDiscountCoupon activity){
        this.activity=activity;
    }

    @Override
    public void onEidtItemContent1Click() {
        // A startTime of zero or less means no start has been chosen, so a toast asks for the
        // start time first and no picker opens.
        if (activity.startTime<=0){
            ToastManager.getInstance().makeToast(activity.activityContext,"请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // default to one day after the start time unless a later end time is set
        if (activity.endTime ==0
                || activity.endTime < activity.startTime + 86400000L){
            // 86400000 ms is 24 hours: with a start of 10:00 and no end, or an end before 10:00
            // the next day, the picker opens at 10:00 the next day.
            TimeUtils.setCalendar(calendar, activity.startTime + 86400000L);
            TimeUtils.showTimePickDialog(activity.activityContext, calendar, "结束时间",
                    new DiscountEndTimeDefaultPicked(this));
        }else {
            // An end already at least a day after the start is kept as the picker's initial value.
            TimeUtils.setCalendar(calendar, activity.endTime);
            TimeUtils.showTimePickDialog(activity.activityContext, calendar, "结束时间",
                    new DiscountEndTimePicked(this));
        }
    }

    /**
     * Only the first content slot reacts to taps; the other two slots do nothing.
     */
    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

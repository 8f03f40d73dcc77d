/*
 * Opens a date-time picker for the start time of ActivityCreateCoupon, starting five minutes from
 * now or at the start already chosen. The picked callbacks write startTimeMillis back, and
 * EndTimeClickListener requires that value before it lets an end time be picked.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class StartTimeClickListener implements EditItemView.EditItemListener {

    final ActivityCreateCoupon activity;

    StartTimeClickListener(ActivityCreateCoupon activity){
        this.activity=activity;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar calendar = Calendar.getInstance();
        // default to five minutes from now unless a start time at least that far ahead is set
        if (activity.startTimeMillis == 0
                || activity.startTimeMillis < System.currentTimeMillis() +
                300000L) {
            // Adds five minutes and zeroes the seconds; Calendar carries the overflow into the
            // hour, so 23:57 becomes 00:02 the next day.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
            calendar.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(activity.context, calendar, "开始时间",
                    new StartTimeDefaultPicked(this));
        } else {
            // A start at least 300000 ms (five minutes) past now is reused as the picker's initial
            // value.
            TimeUtils.setCalendar(calendar, activity.startTimeMillis);
            TimeUtils.showTimePickDialog(activity.context, calendar, "开始时间",
                    new StartTimePicked(this));
        }
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

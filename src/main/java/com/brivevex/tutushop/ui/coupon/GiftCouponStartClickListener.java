/*
 * Opens the start-time picker for the gift-coupon form. A start that is unset or less than five
 * minutes ahead is replaced by a suggestion of now plus five minutes. A start further ahead
 * reopens at its own value. Each branch gets its own setter to write the result back.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class GiftCouponStartClickListener implements EditItemView.EditItemListener {
    final ActivityCreateGiftCoupon owner;

    GiftCouponStartClickListener(ActivityCreateGiftCoupon activityCreateGiftCoupon) {
        owner = activityCreateGiftCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar calendar = Calendar.getInstance();
        // Without a start time at least five minutes ahead, suggest now plus five minutes
        if (owner.startTime == 0 || owner.startTime < System.currentTimeMillis() + 300000) {
            // Calendar rolls MINUTE over the hour, so 10:58 becomes 11:03; seconds are zeroed but
            // milliseconds are not.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
            calendar.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(owner.context, calendar, "开始时间", new GiftCouponStartTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.startTime);
        TimeUtils.showTimePickDialog(owner.context, calendar, "开始时间", new GiftCouponStartTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

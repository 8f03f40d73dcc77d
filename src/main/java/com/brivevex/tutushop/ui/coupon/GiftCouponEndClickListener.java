/*
 * Handles taps on the gift-coupon form's end-time item. With no start time chosen it shows a toast
 * and stops. Otherwise it opens a picker at the stored end time if that lies at least a day past
 * the start, or else at start plus one day. The matching setter then writes the pick back to the
 * activity.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class GiftCouponEndClickListener implements EditItemView.EditItemListener {
    final ActivityCreateGiftCoupon owner;

    GiftCouponEndClickListener(ActivityCreateGiftCoupon activityCreateGiftCoupon) {
        owner = activityCreateGiftCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        if (owner.startTime <= 0) {
            ToastManager.getInstance().makeToast(owner.context, "请先选择开始时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The end time must be at least one day after the start time
        if (owner.endTime == 0 || owner.endTime < owner.startTime + 24 * 3600000) {
            // 24 * 3600000 is 86,400,000 ms, which fits in an int before being added to the long
            // start time.
            TimeUtils.setCalendar(calendar, owner.startTime + 24 * 3600000);
            TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new GiftCouponEndTimeSetter(this));
            return;
        }
        TimeUtils.setCalendar(calendar, owner.endTime);
        TimeUtils.showTimePickDialog(owner.context, calendar, "结束时间", new GiftCouponEndTimeSetterAlt(this));
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {
    }
}

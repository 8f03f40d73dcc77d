/*
 * Opens the start-time picker for the modify-coupon form. An unset start opens at the current
 * time, and any stored start opens at its own value. Each case uses its own setter to write the
 * result back.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class ModifyCouponStartClickListener implements EditItemView.EditItemListener {
    final ActivityModifyCoupon owner;

    ModifyCouponStartClickListener(ActivityModifyCoupon activityModifyCoupon) {
        owner = activityModifyCoupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar calendar = Calendar.getInstance();
        // Unlike the other start pickers, this one applies no five-minute lead, so even a past
        // start is shown as stored.
        if(owner.startTime == 0){
            TimeUtils.showTimePickDialog(owner.context, calendar,"开始时间",new ModifyCouponStartTimeSetter(this));
        }else{
            TimeUtils.setCalendar(calendar,owner.startTime);
            TimeUtils.showTimePickDialog(owner.context, calendar,"开始时间",new ModifyCouponStartTimeSetterAlt(this));
        }
    }

    @Override
    public void onEidtItemContent2Click() {
    }

    @Override
    public void onEidtItemContent3Click() {

    }
}

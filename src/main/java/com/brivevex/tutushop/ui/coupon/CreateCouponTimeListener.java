/*
 * Opens the start-time picker when the first content area of an EditItemView is clicked on the
 * free-coupon creation screen. If the start time is unset, or less than five minutes ahead, the
 * picker opens at now plus five minutes with seconds cleared and uses FreeCouponStartTimeSetter.
 * Otherwise it opens at the stored startTime and uses FreeCouponStartTimeSetterAlt. The other two
 * click callbacks do nothing.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

/**创建优惠券时的时间设置
 */
class CreateCouponTimeListener implements EditItemView.EditItemListener {
    final ActivityCreateFreeCoupon activity;
    CreateCouponTimeListener(ActivityCreateFreeCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void onEidtItemContent1Click() {
        Calendar now = Calendar.getInstance();
        // 300000 ms is five minutes, so a start time only two minutes away is treated like an
        // unset one.
        if (activity.startTime == 0 || (activity.startTime < (System.currentTimeMillis() + 300000L))) {
            // Calendar rolls minute overflow forward, so 10:58 becomes 11:03.
            now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + 5);
            //将秒设为0
            now.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(activity.context, now, "开始时间", new FreeCouponStartTimeSetter(this));
        } else {
            TimeUtils.setCalendar(now, activity.startTime);
            TimeUtils.showTimePickDialog(activity.context, now, "开始时间", new FreeCouponStartTimeSetterAlt(this));
        }
    }

    @Override
    public void onEidtItemContent2Click() {

    }

    @Override
    public void onEidtItemContent3Click() {

    }
}

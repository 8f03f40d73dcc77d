/*
 * Opens the end time picker for ActivityModifyFreeCoupon when the first content area of the end
 * time item is tapped. The activity's startTime and endTime fields decide the picker's initial
 * value and which result listener receives the choice.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

/**
 *
 * @title:结束时间
 */
class FreeCouponTimeClickListener implements EditItemView.EditItemListener {

    final ActivityModifyFreeCoupon coupon;

    FreeCouponTimeClickListener(final ActivityModifyFreeCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        // A start time of zero or less counts as unset, so only a toast appears and no picker
        // opens.
        if (coupon.startTime <= 0) {
            ToastManager.getInstance().makeToast(coupon.activityContext,
                    "请先选择开始时间");
        } else {
            final Calendar calendar = Calendar.getInstance();
            // 结束时间至少比开始时间晚一天
            if (coupon.endTime == 0
                    || coupon.endTime < (coupon.startTime + 86400000L)) {
                // An unset end, or one less than a day (86400000 ms) after the start, makes the
                // picker open at start plus one day; for example, start T with end T+3600000 opens
                // at T+86400000, while an end of T+172800000 opens at that end through the custom
                // listener.
                TimeUtils.setCalendar(calendar, coupon.startTime + 86400000L);
                TimeUtils.showTimePickDialog(coupon.activityContext,
                        calendar, "结束时间", new FreeCouponEndPickListener(this));
            } else {
                TimeUtils.setCalendar(calendar, coupon.endTime);
                TimeUtils.showTimePickDialog(coupon.activityContext,
                        calendar, "结束时间", new FreeCouponCustomEndPickListener(
                        this));
            }
        }
    }

    /**
     * The second and third content areas of this item have no action.
     */
    @Override
    public void onEidtItemContent2Click() {

    }

    @Override
    public void onEidtItemContent3Click() {

    }
}

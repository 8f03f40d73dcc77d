/*
 * Opens the start time picker of ActivityModifyGiftCoupon. The dialog starts five minutes ahead of
 * now unless a later start time is already stored.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

class GiftCouponTimeClickListener implements EditItemView.EditItemListener {

    final ActivityModifyGiftCoupon coupon;

    GiftCouponTimeClickListener(final ActivityModifyGiftCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onEidtItemContent1Click() {
        final Calendar calendar = Calendar.getInstance();
        // 开始时间至少比当前时间晚五分钟
        if (coupon.startTime == 0
                || coupon.startTime < (System.currentTimeMillis() + 300000L)) {
            // An unset start, or one less than five minutes (300000 ms) ahead of now, resets the
            // dialog to the current time plus five minutes with seconds cleared; Calendar carries
            // minute overflow into the hour, so 10:58 becomes 11:03.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
            calendar.set(Calendar.SECOND, 0);
            TimeUtils.showTimePickDialog(coupon.activityContext, calendar,
                    "开始时间", new GiftCouponStartPickListener(this));
        } else {
            // A stored start that is far enough ahead is shown as it is, and the choice is
            // reported through the custom listener.
            TimeUtils.setCalendar(calendar, coupon.startTime);
            TimeUtils.showTimePickDialog(coupon.activityContext, calendar,
                    "开始时间", new GiftCouponCustomStartPickListener(this));
        }
    }

    /**
     * The second and third content areas do nothing.
     */
    @Override
    public void onEidtItemContent2Click() {

    }

    @Override
    public void onEidtItemContent3Click() {

    }

}

/*
 * Receives the end time picked in the dialog that opened on an existing end time. It shows the
 * time as yyyy.MM.dd HH:mm in the activity's end time item and stores the raw milliseconds in
 * endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponCustomEndPickListener implements OnTimePickedListener {

    final FreeCouponTimeClickListener owner;

    FreeCouponCustomEndPickListener(final FreeCouponTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimePicked(long time) {
        owner.coupon.endTimeItem.setEidtItemContent1(TimeUtils
                .getFormatTime(time, "yyyy.MM.dd HH:mm"));
        owner.coupon.endTime = time;
    }
}

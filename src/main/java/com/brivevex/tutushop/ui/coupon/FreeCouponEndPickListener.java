/*
 * Receives the end time picked in the dialog that defaulted to one day after the start. It writes
 * the time formatted as yyyy.MM.dd HH:mm into the end time item and as milliseconds into endTime.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;

class FreeCouponEndPickListener implements OnTimePickedListener {

    final FreeCouponTimeClickListener owner;

    FreeCouponEndPickListener(final FreeCouponTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimePicked(long time) {
        owner.coupon.endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(
                time, "yyyy.MM.dd HH:mm"));
        owner.coupon.endTime = time;
    }

}

/*
 * Handles a tap on a row of the user's own coupons. In the activity's select mode, it copies the
 * coupon and its claim record into a CouponMessage marked as not from a merchant, posts it on the
 * EventBus and closes the screen. Otherwise it opens ActivityPersonalCouponDetail with the
 * UserCoupon as an extra.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponMessage;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponRecord;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponSnapshot;

import io.rong.eventbus.EventBus;

/**
 *
 * @title: item点击
 */
class MyCouponItemClickListener implements View.OnClickListener {

    final MyCouponAdapter owner;

    /**
     * Claim record for this row; it may be null, and the click handler checks for that in both
     * branches.
     */
    final UserCoupon userCoupon;

    MyCouponItemClickListener(final MyCouponAdapter owner,
                              final UserCoupon userCoupon) {
        this.owner = owner;
        this.userCoupon = userCoupon;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.selectMode) {
            if (userCoupon != null && userCoupon.getCoupon() != null) {
                // The snapshot carries the coupon's dmId, measure, name, end time and type, while
                // the record adds the claim's own dmId, use status and coupon code.
                CouponMessage message = new CouponMessage();
                CouponRecord record = new CouponRecord();
                CouponSnapshot snapshot = new CouponSnapshot();
                Coupon coupon = userCoupon.getCoupon();
                snapshot.setDmId(coupon.getDmId());
                snapshot.setMeasure(coupon.getMeasure());
                snapshot.setName(coupon.getName());
                snapshot.setEndTime(coupon.getEndTime());
                snapshot.setType(coupon.getType());
                record.setDmId(userCoupon.getDmId());
                record.setUseStatus(userCoupon.getUseStatus());
                record.setCoupon(snapshot);
                record.setCouponCode(userCoupon.getCouponCode());
                message.setRecord(record);
                message.setIsFromMerchant(false);
                EventBus.getDefault().post(message);
            } else {
                // On missing data only a toast is shown, but the screen is still closed below.
                ToastManager.getInstance().makeToast(owner.activity, "数据错误");
            }
            owner.activity.finish();
        } else if (userCoupon != null) {
            // Outside select mode, a null userCoupon makes the tap do nothing.
            final Intent intent = new Intent(owner.activity.context,
                    ActivityPersonalCouponDetail.class);
            intent.putExtra("userCoupon", userCoupon);
            owner.activity.startActivity(intent);
        }
    }

}

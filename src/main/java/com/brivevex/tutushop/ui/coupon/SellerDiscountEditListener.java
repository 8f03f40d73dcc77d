/*
 * Opens ActivityModifyDiscountCoupon from the discount coupon detail's right menu. It puts the
 * current coupon in the intent under the activity's couponTag key and starts it with request code
 * 2, so the edited result comes back to the detail screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class SellerDiscountEditListener implements OnRightMenuClickListener {

    final ActivitySellerDiscountCouponDetail activity;

    SellerDiscountEditListener(
            final ActivitySellerDiscountCouponDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onRightMenuClick() {
        final Intent intent = new Intent(activity.context,
                ActivityModifyDiscountCoupon.class);
        intent.putExtra(activity.couponTag, activity.coupon);
        activity.startActivityForResult(intent, 2);
    }
}

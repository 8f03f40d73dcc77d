/*
 * Reacts to the buttons of the withdraw confirmation dialog on the discount coupon detail screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class SellerDiscountWithdrawListener implements DialogInterface.OnClickListener {

    final ActivitySellerDiscountCouponDetail activity;

    SellerDiscountWithdrawListener(
            final ActivitySellerDiscountCouponDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first for every button; negative re-enables the send button, and any
        // other value besides positive stops here.
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                activity.sendButton.setEnabled(true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.showLoadingDialog();
                // While the withdraw request is pending the send button stays disabled; the
                // request takes the coupon's dmId, the value 4 and the detail activity as
                // callback.
                activity.sendButton.setEnabled(false);
                ApiClient.getHttpUtils().withdrawCoupons(
                        activity.coupon.getDmId(), 4, activity);
                break;
        }
    }
}

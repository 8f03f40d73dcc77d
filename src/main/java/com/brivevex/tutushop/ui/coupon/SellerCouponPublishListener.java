/*
 * Handles the buttons of the publish confirmation dialog on the seller coupon detail screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class SellerCouponPublishListener implements DialogInterface.OnClickListener {

    final ActivitySellerCouponDetail activity;

    SellerCouponPublishListener(final ActivitySellerCouponDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first for every button; a button other than negative or positive
        // does nothing more.
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                activity.sendButton.setEnabled(true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.showLoadingDialog();
                // The send button stays disabled while the publish request runs, and the detail
                // activity is passed as the request's callback together with the coupon's dmId and
                // the value 3.
                activity.sendButton.setEnabled(false);
                ApiClient.getHttpUtils().publishCoupon(
                        activity.coupon.getDmId(), 3, activity);
                break;
        }
    }
}

/*
 * Extends the seller coupon detail screen for free coupons: the send button asks for confirmation
 * before publishing or withdrawing. After the base class handles response action 1 for a coupon at
 * publish status 0, an edit action is added to the toolbar.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.NetworkResponse;

/**
 * 商家免费券详情：发布、撤销，未发布时可修改
 */
public class ActivitySellerFreeCouponDetail extends ActivitySellerCouponDetail {

    @Override
    public void onClick(View v) {
        // Only a loaded, non-failed coupon below status 2 gets the dialog; at status 2 or more, as
        // for every other view, the click goes to super.onClick.
        if (v.getId() == R.id.btnSend && coupon != null && !coupon.isFailure() && coupon.getPublishStatus() < 2) {
            boolean withdraw = coupon.getPublishStatus() == 1;
            // Status 1 picks the withdraw listener and message, and any lower status the publish
            // ones; the same listener serves both the confirm and cancel buttons.
            DialogInterface.OnClickListener listener = withdraw ? new SellerFreeWithdrawListener(this)
                    : new SellerFreePublishListener(this);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.tips)
                    .setPositiveButton(R.string.sure, listener).setNegativeButton(R.string.cancel, listener)
                    .setMessage(withdraw ? R.string.ensureWithdrawCoupon : R.string.ensurePostCoupon).create();
            // A tap outside the dialog does not close it, so the user has to answer with a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onNetworkResponse(int action, NetworkResponse response) {
        // Runs first, so the status test below sees whatever the base class did with the response.
        super.onNetworkResponse(action, response);
        // 未发布的免费券修改时打开免费券的编辑页
        if (action == 1 && coupon != null && coupon.getPublishStatus() == 0) {
            setToolBarRightMenu(true, "修改", new SellerFreeEditListener(this));
        }
    }
}

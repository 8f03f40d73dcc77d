/*
 * Sends a refund request for the order shown in FragmentOrderDetail once the reason dialog returns
 * a message, and the fragment itself receives the network response.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

class ApplyRefundCallback implements RefundReasonDialog.SendMessageListener {
    final FragmentOrderDetail detail;

    ApplyRefundCallback(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void onSendMessageOnClick(Dialog dialog, String msg) {
        // Nothing is sent for an empty reason, a missing order or an order id of 0. The dialog is
        // not dismissed here.
        if (!TextUtils.isEmpty(msg) && detail.orderInfo != null && detail.orderInfo.getDmId() != 0) {
            detail.showLoading();
            ApiClient.getHttpUtils().applyRefund(detail.requestToken, detail.orderInfo.getDmId(), msg, detail);
        }
    }
}

/*
 * Sends the refund reason typed in the dialog for the row chosen by the parent click listener. It
 * uses the first goods entry's order id and hands the reply to RefundResponseCallback.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

class RefundReasonListener implements RefundReasonDialog.SendMessageListener {
    final OrderRefundClickListener parent;

    RefundReasonListener(OrderRefundClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onSendMessageOnClick(Dialog dialog, String msg) {
        // An empty reason sends nothing and leaves the dialog open; the response callback closes
        // the dialog later.
        if (!TextUtils.isEmpty(msg)) {
            parent.adapter.fragment.showLoading();
            long orderId = parent.adapter.orders.get(parent.position).getOrderGoods().get(0).getOrderId();
            ApiClient.getHttpUtils().applyRefundNew(parent.adapter.fragment.logTag, orderId, msg, "1", new RefundResponseCallback(RefundReasonListener.this));
        }
    }
}

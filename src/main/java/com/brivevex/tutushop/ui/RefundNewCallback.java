/*
 * Submits a refund request from FragmentOrderDetailNew once the reason dialog returns text, and
 * RefundNewResponseHandler handles the reply.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

class RefundNewCallback implements RefundReasonDialog.SendMessageListener {

    final FragmentOrderDetailNew fragment;
    RefundNewCallback(FragmentOrderDetailNew fragmentOrderDetailNew) {
        this.fragment=fragmentOrderDetailNew;
    }

    @Override
    public void onSendMessageOnClick(Dialog dialog, String msg) {
        // An empty reason sends nothing and shows no loading.
        if (!TextUtils.isEmpty(msg)) {
            fragment.showLoading();
            // The order id is taken from the first order goods entry, so the order must hold at
            // least one goods item. The fragment's logTag and the flag "1" go along with it.
            long orderId = fragment.orderInfo.getOrderGoods().get(0).getOrderId();
            ApiClient.getHttpUtils().applyRefundNew(fragment.logTag,orderId, msg, "1",
                    new RefundNewResponseHandler(this));
        }
    }
}

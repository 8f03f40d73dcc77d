/*
 * Sends the order action with the typed rejection reason and flag "1". It reuses the fragment and
 * response listener held by the OrderDetailButtonListener that opened the dialog.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;

import com.brivevex.tutushop.wigdet.RefundReasonDialog;

class RejectReasonCallback implements RefundReasonDialog.SendMessageListener {
    final OrderDetailButtonListener parent;
    RejectReasonCallback(OrderDetailButtonListener orderDetailButtonListener) {
        this.parent=orderDetailButtonListener;
    }

    @Override
    public void onSendMessageOnClick(Dialog dialog, String msg) {
        // The message is passed on as given, with no check for empty text.
        parent.detail.requestOrderAction(msg, "1", parent.listener);
    }
}

/*
 * Handles the refund or reject button of a pending-order row. For status 7 it opens a dialog
 * asking for a refund reason, which RefundReasonListener handles. For other statuses it rejects
 * the order directly by posting to the receive endpoint with isAccept 0.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

import java.util.HashMap;

class OrderRefundClickListener implements View.OnClickListener {
    final FragmentStayOrder.OrderAdapter adapter;
    final int position;

    OrderRefundClickListener(FragmentStayOrder.OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Set first because both paths, including the later refund response, find the row through
        // currentPosition.
        adapter.fragment.currentPosition = position;

        if (adapter.orders.get(position).getOrderStatus() == 7) {
            adapter.fragment.refundReasonDialog = new RefundReasonDialog(adapter.fragment.activity, adapter.fragment.getString(R.string.alert_input_apply_refund_reason), new RefundReasonListener(OrderRefundClickListener.this));
            adapter.fragment.refundReasonDialog.show();
        } else {
            // Loading is shown here only for the direct request; the dialog path shows it once a
            // reason is sent.
            adapter.fragment.showLoading();
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("orderId", "" + (adapter.orders.get(position).getOrderGoods().get(0).getOrderId()));
            parameters.put("isAccept", "0");
            adapter.fragment.requester.POST("v1.0/order/receiveOrder", true, parameters);
        }
    }
}

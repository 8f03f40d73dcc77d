package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

import java.util.HashMap;

/**
 * Reject handler for one order row.
 */
class OrderRefundClickListener implements View.OnClickListener {
    final FragmentStayOrder.OrderAdapter holder;
    final int position;

    OrderRefundClickListener(FragmentStayOrder.OrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        holder.fragment.currentPosition = position;

        // Status 7 asks for a refund reason first. Other statuses are rejected at once through
        // receiveOrder with isAccept=0.
        if (holder.orders.get(position).getOrderStatus() == 7) {
            // The dialog is kept on the fragment so RefundResponseCallback can dismiss it.
            holder.fragment.refundReasonDialog = new RefundReasonDialog(holder.fragment.activity, holder.fragment.getString(R.string.alert_input_apply_refund_reason), new RefundReasonListener(OrderRefundClickListener.this));
            holder.fragment.refundReasonDialog.show();
        } else {
            holder.fragment.showLoading();
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("orderId", "" + (holder.orders.get(position).getOrderGoods().get(0).getOrderId()));
            parameters.put("isAccept", "0");
            holder.fragment.requester.POST("v1.0/order/receiveOrder", true, parameters);
        }
    }
}

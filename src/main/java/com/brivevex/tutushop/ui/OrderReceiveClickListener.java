/*
 * Handles the accept button of a pending-order row. It stores the row position on the fragment and
 * shows loading. It then posts to one of two order endpoints through the fragment's requester.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import java.util.HashMap;

class OrderReceiveClickListener implements View.OnClickListener {
    final FragmentStayOrder.OrderAdapter adapter;
    final int position;

    OrderReceiveClickListener(FragmentStayOrder.OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.fragment.currentPosition = position;
        adapter.fragment.showLoading();
        // Rows with status 7 go to the refund-operation endpoint with isAccept 0; every other
        // status accepts the order with isAccept 1.
        if (adapter.orders.get(position).getOrderStatus() == 7) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            // The order id is read from the first goods entry, so the order must hold at least
            // one.
            parameters.put("orderId", "" + (adapter.orders.get(position).getOrderGoods().get(0).getOrderId()));
            parameters.put("isAccept", "0");
            adapter.fragment.requester.POST("v1.0/order/applyRefundOp", true, parameters);
        } else {
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("orderId", "" + (adapter.orders.get(position).getOrderGoods().get(0).getOrderId()));
            parameters.put("isAccept", "1");
            adapter.fragment.requester.POST("v1.0/order/receiveOrder", true, parameters);
        }
    }
}

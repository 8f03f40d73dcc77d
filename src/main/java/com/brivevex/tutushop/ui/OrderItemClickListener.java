/*
 * Opens the seller order detail screen for one order of the stay-order adapter, passing the order
 * object as a Serializable extra named order.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentStayOrder.OrderAdapter owner;
    final int position;

    OrderItemClickListener(FragmentStayOrder.OrderAdapter adapter, int itemPosition) {
        owner = adapter;
        position = itemPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
        // The order comes from the position fixed at construction; clickedPosition and id from the
        // event are not read.
        Intent intent = new Intent(owner.fragment.getActivity(), ActivitySellerOrderDetailNew.class);
        // The cast needs the list element to implement Serializable, otherwise a
        // ClassCastException is thrown here.
        intent.putExtra("order", (Serializable) owner.orders.get(position));
        owner.fragment.startActivity(intent);
    }
}

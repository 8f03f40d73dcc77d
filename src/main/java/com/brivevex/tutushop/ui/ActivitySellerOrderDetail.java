/*
 * Shows FragmentMyOrder for the order passed in the intent; without an intent or an "order" extra,
 * the loading view stays on and nothing else is shown.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Order;

public class ActivitySellerOrderDetail extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_seller_order_detail);

        Intent intent = getIntent();
        if (intent == null){
            showLoadingView(true);
            return;
        }

        // The show type falls back to 1 when the extra is missing.
        int showType = intent.getIntExtra("showType", 1);
        Order order = (Order) intent.getSerializableExtra("order");
        if (order == null){
            showLoadingView(true);
            return;
        }

        // The fragment is shown first and the loading view is hidden after it.
        replaceFragment(FragmentMyOrder.newInstance(showType, order), R.id.activitySellerOrderDetailContainer, false, true);
        showLoadingView(false);
    }
}

/*
 * Click handler for one pay-method row: it takes that method's pay type from the adapter's list,
 * stores it on the fragment, refreshes the method views and then submits the order at once.
 */
package com.brivevex.tutushop.fragment.pay;

import android.view.View;

class PayMethodClickListener implements View.OnClickListener {

    final int position;
    final FragmentPay.PayMethodAdapter adapter;

    PayMethodClickListener(FragmentPay.PayMethodAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragmentPay.selectedPayType = this.adapter.paymethods.get(this.position).getPayType();
        this.adapter.fragmentPay.updatePayMethodViews();
        this.adapter.fragmentPay.submitOrder();
    }
}

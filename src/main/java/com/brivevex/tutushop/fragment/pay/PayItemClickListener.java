/*
 * Click handler for one service-type row: it stores the row's position as the fragment's selected
 * index, then has the adapter redraw every row so the new selection shows.
 */
package com.brivevex.tutushop.fragment.pay;

import android.view.View;

class PayItemClickListener implements View.OnClickListener {

    final int position;
    final FragmentPay.ServiceTypeAdapter adapter;

    PayItemClickListener(FragmentPay.ServiceTypeAdapter serviceTypeAdapter, int i) {
        this.adapter = serviceTypeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragmentPay.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}

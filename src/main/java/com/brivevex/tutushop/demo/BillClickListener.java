/*
 * Shows a toast with the creation value of one bill row when that row is clicked, reading it from
 * the adapter's bill list.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import com.brivevex.tutushop.Utils.ToastManager;

class BillClickListener implements View.OnClickListener {

    final PullActivity.BillAdapter adapter;
    final int position;

    BillClickListener(PullActivity.BillAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, but the position was fixed when the row was bound.
        ToastManager.getInstance().makeToast(adapter.activity.getApplicationContext(),""+adapter.bills.get(position).getCreateOn());
    }
}

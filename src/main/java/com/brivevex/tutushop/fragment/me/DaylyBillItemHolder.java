/*
 * Row view holder for the daily bill list that keeps a reference to the adapter that created it;
 * toString simply defers to the superclass.
 */
package com.brivevex.tutushop.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DaylyBillItemHolder extends RecyclerView.ViewHolder {
    final FragmentDaylyBill.BillRecyclerView adapter;

    DaylyBillItemHolder(FragmentDaylyBill.BillRecyclerView adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

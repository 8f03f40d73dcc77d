/*
 * Row view holder for the monthly income bill list; it only keeps the adapter that created it, and
 * toString defers to the superclass.
 */
package com.brivevex.tutushop.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class IncomeMonthlyBillItemHolder extends RecyclerView.ViewHolder {
    final FragmentIncomeMonthlyBill.IncomeMonthlyBillAdapter adapter;

    IncomeMonthlyBillItemHolder(FragmentIncomeMonthlyBill.IncomeMonthlyBillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Row view holder for the monthly expense bill list; it only stores the adapter that built it, and
 * toString defers to the superclass.
 */
package com.brivevex.tutushop.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ExpenseMonthlyBillItemHolder extends RecyclerView.ViewHolder {
    final FragmentExpenseMonthlyBill.ExpenseMonthlyBillAdapter adapter;

    ExpenseMonthlyBillItemHolder(FragmentExpenseMonthlyBill.ExpenseMonthlyBillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

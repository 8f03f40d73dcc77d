/*
 * Opens a bill detail screen for a tapped row. Each tap builds a new detail fragment, passes the
 * bill at this row's index in billList as a Serializable under "bill_detail", records it as the
 * next fragment and adds it to the container.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentWithDrawBillDetail;

class ExpenseMonthlyBillDetailClickListener implements View.OnClickListener {
    final FragmentExpenseMonthlyBill.ExpenseMonthlyBillAdapter adapter;
    final int position;

    ExpenseMonthlyBillDetailClickListener(FragmentExpenseMonthlyBill.ExpenseMonthlyBillAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the listener is built, so it must still index billList when
        // the click arrives.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.billDetailFragment = new FragmentWithDrawBillDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill_detail", adapter.fragment.billList.get(position));
        adapter.fragment.billDetailFragment.setArguments(bundle);
        adapter.fragment.setFragmentNext(adapter.fragment.billDetailFragment);
        adapter.fragment.addFragment(R.id.container, adapter.fragment.billDetailFragment);
    }
}

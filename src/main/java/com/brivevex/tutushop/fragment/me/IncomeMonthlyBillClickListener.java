/*
 * Opens the daily bill screen for the day of a tapped monthly income bill, using the bill's count
 * date. The first tap creates the daily fragment, passes that date under "select_date" in yyyy-M-d
 * form (month and day without leading zeros) and adds it to the container. Later taps reuse the
 * stored fragment, overwrite that key in its existing arguments and show it again. Both paths flag
 * the fragment for a refresh.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.IncomeMonthlyBill;

class IncomeMonthlyBillClickListener implements View.OnClickListener {
    final FragmentIncomeMonthlyBill.IncomeMonthlyBillAdapter adapter;
    final IncomeMonthlyBill bill;

    IncomeMonthlyBillClickListener(FragmentIncomeMonthlyBill.IncomeMonthlyBillAdapter adapter, IncomeMonthlyBill bill) {
        this.adapter = adapter;
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.dailyBillFragment == null) {
            adapter.fragment.dailyBillFragment = new FragmentDaylyBill();
            adapter.fragment.dailyBillFragment.setNeedRefresh(true);
            Bundle bundle = new Bundle();
            bundle.putString("select_date", TimeUtils.getFormatTime(bill.getCountDate(), "yyyy-M-d"));
            adapter.fragment.dailyBillFragment.setArguments(bundle);
            adapter.fragment.setFragmentNext(adapter.fragment.dailyBillFragment);
            adapter.fragment.addFragment(R.id.container, adapter.fragment.dailyBillFragment);
        } else {
            adapter.fragment.dailyBillFragment.setNeedRefresh(true);
            adapter.fragment.dailyBillFragment.getArguments().putString("select_date", TimeUtils.getFormatTime(bill.getCountDate(), "yyyy-M-d"));
            adapter.fragment.showFragment(adapter.fragment.dailyBillFragment, false);
        }
    }
}

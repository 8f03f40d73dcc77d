/*
 * Handles a tap on one daily bill filter menu row. It moves the highlight from the previously
 * selected row to this one, and once the bill adapter exists it closes the popup, stores the
 * chosen bill type, restarts paging and requests bills again.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import com.brivevex.tutushop.R;

class DaylyBillMenuClickListener implements View.OnClickListener {
    final FragmentDaylyBill.FilterMenuAdapter adapter;
    final FragmentDaylyBill.MenuItemViewHolder holder;
    final int position;

    DaylyBillMenuClickListener(FragmentDaylyBill.FilterMenuAdapter adapter, FragmentDaylyBill.MenuItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The stored menu holder is null before the first selection, so there is no earlier row to
        // un-highlight.
        if (adapter.fragment.menuHolder != null) {
            adapter.fragment.menuHolder.itemContainer.setBackgroundColor(adapter.fragment.getResources().getColor(R.color.purse_day_bill_second_type));
        }
        adapter.fragment.menuHolder = holder;
        holder.itemContainer.setBackgroundColor(adapter.fragment.getResources().getColor(R.color.theme_text_color));
        if (adapter.fragment.billAdapter != null) {
            if (adapter.fragment.filterPopup != null) {
                adapter.fragment.filterPopup.dismiss();
            }
            adapter.fragment.refreshFilterView();
            // position was fixed at construction and must index the same entry in filterTypes as
            // the tapped row.
            adapter.fragment.dayBillType = adapter.fragment.filterTypes.get(position).getValue();
            // Paging restarts at 1 so the new type loads from its first page.
            adapter.fragment.pageIndex = 1;
            adapter.fragment.refreshFilterView();
            adapter.fragment.requestBills(adapter.fragment.pageIndex);
        }
    }
}

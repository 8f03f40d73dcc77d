package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.AdapterView;

class SecondaryHistoryBillClickListener implements View.OnClickListener {
    final FragmentSecondaryHistoryBill.SecondaryHistoryBillAdapter adapter;
    final FragmentSecondaryHistoryBill fragment;
    final AdapterView.OnItemClickListener listener;
    final View view;

    SecondaryHistoryBillClickListener(FragmentSecondaryHistoryBill.SecondaryHistoryBillAdapter adapter, FragmentSecondaryHistoryBill fragment, AdapterView.OnItemClickListener listener, View view) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no item listener was given.
        if (listener != null) {
            // Forwards the click as an item click with a null parent, using the adapter position
            // as both position and id.
            listener.onItemClick(null, view, adapter.getPosition(), adapter.getPosition());
        }
    }
}

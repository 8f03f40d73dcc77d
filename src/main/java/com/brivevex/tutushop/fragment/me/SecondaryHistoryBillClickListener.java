package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.AdapterView;

class SecondaryHistoryBillClickListener implements View.OnClickListener {
    final FragmentSecondaryHistoryBill.SecondaryHistoryBillViewHolder holder;
    final FragmentSecondaryHistoryBill fragment;
    final AdapterView.OnItemClickListener listener;
    final View view;

    SecondaryHistoryBillClickListener(FragmentSecondaryHistoryBill.SecondaryHistoryBillViewHolder holder, FragmentSecondaryHistoryBill fragment, AdapterView.OnItemClickListener listener, View view) {
        this.holder = holder;
        this.fragment = fragment;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no item listener was given.
        if (listener != null) {
            // Forwards the click as an item click with a null parent, using the holder position
            // as both position and id.
            listener.onItemClick(null, view, holder.getPosition(), holder.getPosition());
        }
    }
}

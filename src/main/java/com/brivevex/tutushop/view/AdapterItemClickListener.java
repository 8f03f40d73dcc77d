/*
 * Turns a plain view click into an AdapterView.OnItemClickListener call, reporting the holder's
 * position as both position and id, with a null parent and the view given at construction.
 */
package com.brivevex.tutushop.view;

import android.view.View;
import android.widget.AdapterView;

class AdapterItemClickListener implements View.OnClickListener {
    final DaylyBill.ViewHolder holder;
    final DaylyBill bill;
    final AdapterView.OnItemClickListener listener;
    final View view;

    AdapterItemClickListener(final DaylyBill.ViewHolder holder, final DaylyBill bill, AdapterView.OnItemClickListener listener, View view) {
        this.holder = holder;
        this.bill = bill;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored.
        if(listener != null) {
            listener.onItemClick(null, view, holder.getPosition(), holder.getPosition());
        }
    }
}

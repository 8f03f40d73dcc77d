/*
 * Row holder for the bill list that keeps the item view and a back-reference to the adapter that
 * created it.
 */
package com.brivevex.tutushop.demo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BillViewHolder extends RecyclerView.ViewHolder {
    final PullActivity.BillAdapter adapter;

    BillViewHolder(PullActivity.BillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * RecyclerView holder for a PrdListView row that also keeps a reference to the owning list.
 */
package com.brivevex.tutushop.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PrdViewHolder extends RecyclerView.ViewHolder {
	final PrdListView listView;

	PrdViewHolder(PrdListView listView, View itemView) {
		super(itemView);
		this.listView = listView;
	}
}

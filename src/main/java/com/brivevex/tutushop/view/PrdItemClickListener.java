/*
 * Click handler for one fixed row of a PrdListView. It reports that position and its view type to
 * the list's item-click listener when one is set.
 */
package com.brivevex.tutushop.view;

import android.view.View;

class PrdItemClickListener implements View.OnClickListener {
	final PrdListView listView;
	final int position;

	PrdItemClickListener(PrdListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (listView.onItemClickListener != null) {
			listView.onItemClickListener.onItemClick(listView, listView.getBaseItemViewType(position), position);
		}
	}
}

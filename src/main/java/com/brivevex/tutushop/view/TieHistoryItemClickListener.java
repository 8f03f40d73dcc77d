/*
 * Item-click listener tied to a ViewTieHistory; its onItemClick takes no action, so tapping a
 * history row does nothing.
 */
package com.brivevex.tutushop.view;

import android.view.View;
import android.widget.AdapterView;

class TieHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final ViewTieHistory history;

	TieHistoryItemClickListener(ViewTieHistory history) {
		this.history = history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

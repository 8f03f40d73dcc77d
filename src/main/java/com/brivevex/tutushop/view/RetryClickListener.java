/*
 * Requests the tie history list again when clicked; it is set on the empty-state text after a
 * failed refresh.
 */
package com.brivevex.tutushop.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TieHistoryRequestCallback callback;

	RetryClickListener(TieHistoryRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.history.getTieList();
	}
}

/*
 * Drives ViewTieHistory paging from pull gestures. A refresh restarts at page 1, and load-more
 * asks for the next page until tieList holds the server's total count.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;
import com.brivevex.tutushop.Utils.ToastManager;

class TieRefreshListener extends XRefreshView.SimpleXRefreshListener {
	final ViewTieHistory history;
	final Context context;

	TieRefreshListener(ViewTieHistory history, Context context) {
		this.history = history;
		this.context = context;
	}

	@Override
	public void onRefresh() {
		history.isRefreshing = true;
		history.pageIndex = 1;
		history.getTieList();
	}

	@Override
	public void onLoadMore(boolean isSilence) {
		// With no page info yet, loading goes ahead; with 20 rows loaded and a count of 20, it
		// toasts and stops the footer instead.
		if (history.page == null || history.tieList.size() < history.page.getCount()) {
			history.isRefreshing = false;
			history.pageIndex = history.pageIndex + 1;
			history.getTieList();
		} else {
			ToastManager.getInstance().showToast(context, "没有更多了");
			new Handler().postDelayed(new StopLoadMoreRunnable(this), 600);
		}
	}
}

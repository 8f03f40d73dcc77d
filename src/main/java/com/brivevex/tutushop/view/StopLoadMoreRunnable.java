/*
 * Ends the history view's load-more animation; it is posted after a delay once every page is
 * loaded.
 */
package com.brivevex.tutushop.view;

class StopLoadMoreRunnable implements Runnable {
	final TieRefreshListener listener;

	StopLoadMoreRunnable(TieRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.history.outView.stopLoadMore();
	}
}

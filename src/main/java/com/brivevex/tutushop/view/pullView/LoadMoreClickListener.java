/*
 * Click handler that starts a load-more on the list view's loadMoreHandler, only when that handler
 * reports that loading more is possible.
 */
package com.brivevex.tutushop.view.pullView;

import android.view.View;

/**
 * click listener that starts loading more when possible
 */
class LoadMoreClickListener implements View.OnClickListener {

    final PullListView listView;

    LoadMoreClickListener(PullListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.loadMoreHandler.canLoadMore()) {
            listView.loadMoreHandler.performLoadingMore();
        }
    }
}

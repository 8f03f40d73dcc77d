/*
 * Scroll listener for LoadMoreListView. It first relays each event to the view's own
 * onScrollListener, if one is set. It then records whether the list end is on screen and calls
 * onScrolledToEnd when scrolling stops there.
 */
package com.brivevex.tutushop.view.pullView;

import android.widget.AbsListView;

/**
 * hook to the scroll behavior
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final LoadMoreListView listView;

    LoadMoreScrollListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScrollStateChanged(view, scrollState);
        }

        // Uses the flag left by the most recent onScroll, so the end check fires only once the
        // list has come to rest.
        if (scrollState == SCROLL_STATE_IDLE && listView.lastItemVisible) {
            listView.onScrolledToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Counts as at the end one item early; for example, first 10, visible 8 and total 19 give
        // 18 >= 18, which is true.
        listView.lastItemVisible = ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
    }
}

package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Stand-in for XRefreshView's com.andview.refreshview.XRefreshView: pull down to refresh (Android's
 * SwipeRefreshLayout) around one list; with pull-load and auto-load-more on, reaching the end of
 * the list asks for more. stopRefresh / stopLoadMore end each state.
 */
public class XRefreshView extends SwipeRefreshLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean loadingMore;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (total > 0 && first + visible >= total) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (pullLoadEnable && autoLoadMore && !loadingMore && !isRefreshing() && listener != null) {
            loadingMore = true;
            listener.onLoadMore(false);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** How long the refresh header stays after a refresh ends; the stand-in ends at once. */
    public void setPinnedTime(int pinnedTime) {
    }

    /** Whether horizontal moves may pass to the content; SwipeRefreshLayout only takes vertical pulls. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }
}

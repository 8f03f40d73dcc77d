package com.brivevex.tutushop.view.pullView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that calls OnLoadMoreListener when it stops scrolling with its end in view.
 */
public class LoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    AbsListView.OnScrollListener onScrollListener;
    boolean lastItemVisible;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * The list's scroll events go to this listener as well.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    void onScrolledToEnd() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}

/*
 * A RecyclerView inside a pull-to-refresh frame that asks for the next page when a downward scroll
 * reaches the last item. LoadMoreHandler is built without a footer, so it only keeps the state. A
 * load ends when the adapter reports a full change or an insertion through LoadDoneObserver, and a
 * refresh ends with onRefreshComplete. setAdapter must be used here, not on the inner
 * RecyclerView, so that the observer is registered.
 */
package com.brivevex.tutushop.view.pullView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A RecyclerView with pull-to-refresh and load-more: OnPullListener.onRefresh on a pull,
 * onLoadMore when the list is scrolled to its end. A load-more ends when the adapter reports a
 * change; a refresh ends with onRefreshComplete.
 */
public class PullRecyclerView extends PtrFrameLayout {

    public interface OnPullListener {
        void onRefresh(RecyclerView view);

        void onLoadMore(RecyclerView view);
    }

    RecyclerView recyclerView;
    OnPullListener refreshListener;
    PtrUIHandler uiHandler;
    LoadMoreHandler loadMoreHandler;
    boolean refreshing;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        uiHandler = header;
        setHeaderView(header);
        recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new EndScrollListener());
        // A null footer makes every footer call in the handler do nothing.
        loadMoreHandler = new LoadMoreHandler(new LoadMoreRunner(), null);
        mContent = recyclerView;
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPtrHandler(new PullRecyclerPtrHandler(this));
        addPtrUIHandler(new PullRecyclerPtrUiHandler(this));
    }

    /**
     * Load-more only works with a LinearLayoutManager or a subclass of it, since EndScrollListener
     * reads the last visible position from one.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Registered before the adapter is attached. loadComplete(false) is always used here, so
        // the all-loaded state is never set by this view.
        adapter.registerAdapterDataObserver(new LoadDoneObserver());
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.refreshListener = listener;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * The refreshing flag is cleared directly before reset, so load-more is open as soon as the
     * header is told to close.
     */
    public void onRefreshComplete() {
        refreshComplete();
        loadMoreHandler.setRefreshing(false);
        loadMoreHandler.reset();
    }

    class LoadMoreRunner implements Runnable {
        @Override
        public void run() {
            if (refreshListener != null) {
                refreshListener.onLoadMore(recyclerView);
            }
        }
    }

    class LoadDoneObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full data refresh counts as the end of the current load-more.
            loadMoreHandler.loadComplete(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Appended items also end it. Removals and in-place item changes do not.
            loadMoreHandler.loadComplete(false);
        }
    }

    class EndScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            // Upward scrolls (dy <= 0) never load. With 20 items, a last visible position of 19
            // meets 19 >= 19 and starts a load if none is running.
            if (dy > 0 && manager instanceof LinearLayoutManager && view.getAdapter() != null
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= view.getAdapter().getItemCount() - 1
                    && loadMoreHandler.canLoadMore()) {
                loadMoreHandler.performLoadingMore();
            }
        }
    }
}

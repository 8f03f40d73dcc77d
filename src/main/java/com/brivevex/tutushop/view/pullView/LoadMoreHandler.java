package com.brivevex.tutushop.view.pullView;

import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Load-more state of a pull list: at most one page load at a time, none during a pull-to-refresh
 * and none after the last page. The footer (may be null) tells the state.
 */
class LoadMoreHandler implements PtrUIHandler {

    private final Runnable loader;
    private final TextView footer;
    private boolean loading;
    private boolean loadAll;
    private boolean refreshing;

    LoadMoreHandler(Runnable loader, TextView footer) {
        this.loader = loader;
        this.footer = footer;
        showFooter("加载更多");
    }

    boolean canLoadMore() {
        return !loading && !loadAll && !refreshing;
    }

    void performLoadingMore() {
        loading = true;
        showFooter("正在加载...");
        loader.run();
    }

    /**
     * after a refresh: the next page can be loaded again
     */
    void reset() {
        loading = false;
        loadAll = false;
        showFooter("加载更多");
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * @param isLoadAll true when there is no further page
     */
    void loadComplete(boolean isLoadAll) {
        loading = false;
        loadAll = isLoadAll;
        showFooter(isLoadAll ? "没有更多了" : "加载更多");
    }

    void loadError(String message) {
        loading = false;
        showFooter(message);
    }

    void showFooter(boolean visible) {
        if (footer != null) {
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshing = false;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshing = false;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }
}

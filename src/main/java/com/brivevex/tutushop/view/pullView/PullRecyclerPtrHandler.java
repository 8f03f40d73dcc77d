/*
 * Refresh handler for PullRecyclerView, with the pull check left to the view. A new refresh
 * notifies the listener with the view's recyclerView, starts the header UI and resets load-more
 * state. It then sets the refreshing flag and passes it on to the load-more handler.
 */
package com.brivevex.tutushop.view.pullView;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * PtrHandler Impl
 */
class PullRecyclerPtrHandler implements PtrHandler {

    final PullRecyclerView pullRecyclerView;

    PullRecyclerPtrHandler(PullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return pullRecyclerView.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Guarded by the flag so one pull cycle calls the listener at most once;
        // PullRecyclerPtrUiHandler.onUIReset clears it.
        if (!pullRecyclerView.refreshing) {
            if (pullRecyclerView.refreshListener != null) {
                pullRecyclerView.refreshListener.onRefresh(pullRecyclerView.recyclerView);
            }
            pullRecyclerView.uiHandler.onUIRefreshBegin(frame);
            pullRecyclerView.loadMoreHandler.reset();
            pullRecyclerView.refreshing = true;
            // Runs after the flag is set, so loadMoreHandler always receives true here.
            pullRecyclerView.loadMoreHandler.setRefreshing(pullRecyclerView.refreshing);
        }
    }
}

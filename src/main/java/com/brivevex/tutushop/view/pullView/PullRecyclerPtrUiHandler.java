/*
 * Sends each PtrFrameLayout UI callback for a PullRecyclerView to the view's uiHandler and then to
 * its loadMoreHandler, with arguments unchanged. This keeps the header and load-more state in step
 * across a pull cycle. On reset it also clears the view's refreshing flag, so
 * PullRecyclerPtrHandler can begin the next refresh.
 */
package com.brivevex.tutushop.view.pullView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * PtrUIHandler Impl
 */
class PullRecyclerPtrUiHandler implements PtrUIHandler {


    final PullRecyclerView pullRecyclerView;

    PullRecyclerPtrUiHandler(PullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cleared before either receiver runs, so both already see the view as idle.
        pullRecyclerView.refreshing = false;
        pullRecyclerView.uiHandler.onUIReset(frame);
        pullRecyclerView.loadMoreHandler.onUIReset(frame);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pullRecyclerView.uiHandler.onUIRefreshPrepare(frame);
        pullRecyclerView.loadMoreHandler.onUIRefreshPrepare(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pullRecyclerView.uiHandler.onUIRefreshBegin(frame);
        pullRecyclerView.loadMoreHandler.onUIRefreshBegin(frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        pullRecyclerView.uiHandler.onUIRefreshComplete(frame);
        pullRecyclerView.loadMoreHandler.onUIRefreshComplete(frame);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame,
                                   boolean b, byte i, PtrIndicator ptrIndicator) {
        // The header is updated before the load-more handler on every position change, matching
        // the order of the other callbacks.
        pullRecyclerView.uiHandler.onUIPositionChange(frame, b, i, ptrIndicator);
        pullRecyclerView.loadMoreHandler.onUIPositionChange(frame, b, i, ptrIndicator);
    }

}

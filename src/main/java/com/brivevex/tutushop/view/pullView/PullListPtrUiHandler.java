/*
 * Sends each PtrFrameLayout UI callback for a PullListView to two receivers, first the view's
 * uiHandler and then its loadMoreHandler. This keeps the header and the load-more part in step
 * through one pull cycle. On reset it also clears the view's refreshing flag, so
 * PullListPtrHandler can start the next refresh.
 */
package com.brivevex.tutushop.view.pullView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

class PullListPtrUiHandler implements PtrUIHandler {

    final PullListView listView;

    PullListPtrUiHandler(PullListView listView) {
        this.listView = listView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cleared before either receiver runs, so both see the view as idle during their own
        // reset.
        listView.refreshing = false;
        listView.uiHandler.onUIReset(frame);
        listView.loadMoreHandler.onUIReset(frame);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        listView.uiHandler.onUIRefreshPrepare(frame);
        listView.loadMoreHandler.onUIRefreshPrepare(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        listView.uiHandler.onUIRefreshBegin(frame);
        listView.loadMoreHandler.onUIRefreshBegin(frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        listView.uiHandler.onUIRefreshComplete(frame);
        listView.loadMoreHandler.onUIRefreshComplete(frame);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean b, byte i, PtrIndicator ptrIndicator) {
        listView.uiHandler.onUIPositionChange(frame, b, i, ptrIndicator);
        listView.loadMoreHandler.onUIPositionChange(frame, b, i, ptrIndicator);
    }
}

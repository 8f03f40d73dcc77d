/*
 * Refresh handler for PullListView, with the pull check left to the view. A new refresh notifies
 * the listener with the view's pulled ListView, starts the header UI, resets load-more state and
 * marks the view refreshing.
 */
package com.brivevex.tutushop.view.pullView;

import android.view.View;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullListPtrHandler implements PtrHandler {

    final PullListView listView;

    PullListPtrHandler(PullListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return listView.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refreshing flag is cleared only by PullListPtrUiHandler.onUIReset, so repeated
        // begins within one cycle do nothing.
        if (!listView.refreshing) {
            if (listView.refreshListener != null) {
                listView.refreshListener.onRefresh((ListView) listView.pullView());
            }
            listView.uiHandler.onUIRefreshBegin(frame);
            listView.loadMoreHandler.reset();
            listView.refreshing = true;
        }
    }
}

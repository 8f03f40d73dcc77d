/*
 * Connects a DefaultPtrLayout to PtrFrameLayout refresh callbacks. The pull check is left to the
 * layout. A refresh start fires the layout's listener once per refresh cycle.
 */
package com.brivevex.tutushop.view.pullView;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Default impl of `PtrHandler`
 */
class DefaultPtrHandler implements PtrHandler {

    final DefaultPtrLayout layout;

    DefaultPtrHandler(DefaultPtrLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return layout.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refreshing flag is cleared again only by DefaultPtrUiHandler.onUIReset, so repeated
        // begins before a reset are ignored.
        if (!layout.refreshing) {
            if (layout.refreshListener != null) {
                layout.refreshListener.onRefresh(layout);
            }

            layout.refreshing = true;
        }
    }
}

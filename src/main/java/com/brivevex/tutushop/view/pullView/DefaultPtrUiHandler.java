/*
 * Passes every PtrFrameLayout UI callback unchanged to the layout's own uiHandler. On reset it
 * first clears the layout's refreshing flag, which lets DefaultPtrHandler fire the refresh
 * listener again on the next pull.
 */
package com.brivevex.tutushop.view.pullView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Default impl of `PtrUIHandler`
 */
class DefaultPtrUiHandler implements PtrUIHandler {

    final DefaultPtrLayout layout;

    DefaultPtrUiHandler(DefaultPtrLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cleared before delegating, so the wrapped handler already sees the layout as idle when
        // its reset runs.
        layout.refreshing = false;
        layout.uiHandler.onUIReset(frame);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        layout.uiHandler.onUIRefreshPrepare(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        layout.uiHandler.onUIRefreshBegin(frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        layout.uiHandler.onUIRefreshComplete(frame);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean b, byte i, PtrIndicator ptrIndicator) {
        layout.uiHandler.onUIPositionChange(frame, b, i, ptrIndicator);
    }
}

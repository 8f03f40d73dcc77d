/*
 * Pull-to-refresh frame around the single child from the layout, using the library's classic
 * header. A pull runs through DefaultPtrHandler and the header's state changes run through
 * DefaultPtrUiHandler. Both wrap this layout and so reach refreshListener. The owner ends a
 * refresh with onRefreshComplete.
 */
package com.brivevex.tutushop.view.pullView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Pull-to-refresh around the one child given in the layout, with the default header. A pull
 * calls OnRefreshListener.onRefresh; onRefreshComplete closes the header.
 */
public class DefaultPtrLayout extends PtrFrameLayout {

    public interface OnRefreshListener {
        void onRefresh(DefaultPtrLayout layout);
    }

    OnRefreshListener refreshListener;
    /**
     * Holds the same header object that was set as the header view.
     */
    PtrUIHandler uiHandler;
    boolean refreshing;

    public DefaultPtrLayout(Context context) {
        this(context, null);
    }

    public DefaultPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        uiHandler = header;
        setHeaderView(header);
        // The library asks this handler whether a pull may start and tells it when a refresh
        // begins.
        setPtrHandler(new DefaultPtrHandler(this));
        addPtrUIHandler(new DefaultPtrUiHandler(this));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * A pull may start only when the content is already scrolled to its top. Otherwise the gesture
     * scrolls the content.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Brings the header back. Until this call the frame stays in its refreshing state.
     */
    public void onRefreshComplete() {
        refreshComplete();
    }
}

/*
 * A ListView inside a pull-to-refresh frame, with a footer that drives load-more. The ListView's
 * own scroll listener is EndScrollListener. It passes events on to any caller listener, shows the
 * footer once there are rows, and starts a load through LoadMoreHandler when the end comes into
 * view. LoadMoreHandler keeps one load at a time. The owner must answer every onLoadMore with
 * onLoadComplete or onLoadError, and every refresh with onRefreshComplete, or no further load
 * starts.
 */
package com.brivevex.tutushop.view.pullView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A ListView with pull-to-refresh and load-more. The PullListener loads: onRefresh for the first
 * page, onLoadMore (when the list is scrolled to its end or the footer is tapped) for the next.
 * The owner ends them with onRefreshComplete, onLoadComplete(isLoadAll) or onLoadError.
 */
public class PullListView extends PtrFrameLayout {

    public interface PullListener {
        void onRefresh(ListView view);

        void onLoadMore(ListView view);
    }

    private ListView listView;
    private AbsListView.OnScrollListener scrollListener;
    PullListener refreshListener;
    PtrUIHandler uiHandler;
    LoadMoreHandler loadMoreHandler;
    boolean refreshing;

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        uiHandler = header;
        setHeaderView(header);

        listView = new ListView(context);
        TextView footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        int padding = DensityUtils.dip2px(12);
        footerText.setPadding(padding, padding, padding, padding);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new LoadMoreClickListener(this));
        // The footer is added as a non-selectable row. A tap on it goes through
        // LoadMoreClickListener.
        listView.addFooterView(footer, null, false);
        // The handler's constructor already sets the footer's text to its load-more prompt.
        loadMoreHandler = new LoadMoreHandler(new LoadMoreRunner(), footerText);
        // The footer starts hidden. EndScrollListener shows it once the list has at least one data
        // row.
        loadMoreHandler.showFooter(false);
        listView.setOnScrollListener(new EndScrollListener());
        // Sets the frame's content view to the list, so the pull check and header movement act on
        // it.
        mContent = listView;
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setPtrHandler(new PullListPtrHandler(this));
        addPtrUIHandler(new PullListPtrUiHandler(this));
    }

    public View pullView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnPullListener(PullListener listener) {
        this.refreshListener = listener;
    }

    public void setOnItemClientListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * The list's own scroll events go to this listener as well.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // The listener is stored instead of being set on the ListView, because setting it there
        // would replace EndScrollListener and stop load-more.
        this.scrollListener = listener;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Closes the header, then clears the loading and all-loaded flags, so a list that ended on its
     * last page can load again after a refresh.
     */
    public void onRefreshComplete() {
        refreshComplete();
        loadMoreHandler.reset();
    }

    /**
     * @param isLoadAll true when the page was the last one
     */
    public void onLoadComplete(boolean isLoadAll) {
        // true stops all further loads until the next onRefreshComplete. false lets the next
        // scroll to the end load again.
        loadMoreHandler.loadComplete(isLoadAll);
    }

    /**
     * Clears the loading flag but keeps the all-loaded flag and shows the message in the footer. A
     * later scroll to the end tries again.
     */
    public void onLoadError(String message) {
        loadMoreHandler.loadError(message);
    }

    /**
     * Plain rows: no divider.
     */
    public void setListViewStyle() {
        // Makes the pressed-row highlight and the scroll cache background transparent, hides the
        // scrollbar and removes the divider.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    /**
     * A light grey line between rows.
     */
    public void setDividerStyle() {
        setListViewDivider("#e5e5e5");
    }

    /**
     * @param color e.g. "#e5e5e5"
     */
    public void setListViewDivider(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. The line is 1
        // pixel high.
        listView.setDivider(new ColorDrawable(Color.parseColor(color)));
        listView.setDividerHeight(1);
    }

    class LoadMoreRunner implements Runnable {
        @Override
        public void run() {
            // With no listener nothing is requested. performLoadingMore has still set the loading
            // flag, so no further load starts until a complete, error or refresh call clears it.
            if (refreshListener != null) {
                refreshListener.onLoadMore(listView);
            }
        }
    }

    class EndScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Data rows only. For 10 rows plus the footer, totalItemCount is 11 and rows is 10.
            int rows = totalItemCount - listView.getFooterViewsCount();
            loadMoreHandler.showFooter(rows > 0);
            // The footer must be in view and the list scrolled past its first row. With first 5,
            // visible 6 and total 11, 11 >= 11 starts a load. A list that fits on screen has first
            // 0, so it never loads here and needs a tap on the footer.
            if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                    && firstVisibleItem > 0 && loadMoreHandler.canLoadMore()) {
                loadMoreHandler.performLoadingMore();
            }
        }
    }
}

/*
 * Generic list that stacks a SwipeRefreshLayout holding a TouchableRecyclerView under a centred
 * empty/error text. BaseAdapter shows the rows of datas, followed by one footer row reading
 * loading or failed when footerShown() allows it. A pull reaches onRefreshing through
 * RefreshListener. Scrolling down to the last position reaches onLoadMore through loadMore(),
 * which sets loadingMore and blocks further requests until notifyDataSetChanged, setCanLoadMore,
 * setRefreshing(false), setDatas or setError clears it. Together, canLoadMore, footerVisible,
 * loadingMore, loadError and errorMessage decide whether the footer is present and what it says.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.ui.customeview.swipe_layout.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with pull-to-refresh and load-more. Subclasses make and bind the rows
 * (onCreateBaseViewHolder / onBindBaseViewHolder / getBaseItemViewType) and load pages: a pull
 * calls onRefreshing, reaching the end while setCanLoadMore(true) calls onLoadMore. The rows are
 * getDatas(); after changing it the subclass calls notifyDataSetChanged, setRefreshing(false) or
 * setCanLoadMore, which end the load and redraw.
 */
public abstract class PullToRefreshRecyclerView<T> extends FrameLayout {

    /**
     * Subclass view types must never equal this value, or their rows would be created as footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private SwipeRefreshLayout refreshLayout;
    private TouchableRecyclerView recyclerView;
    private BaseAdapter adapter;
    private TextView noResultView;
    private RecyclerView.ItemDecoration divider;
    /**
     * Starts empty; setDatas stores the caller's list itself, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<T> datas = new ArrayList<>();

    private boolean canLoadMore = true;
    private boolean footerVisible = true;
    private boolean loadingMore;
    private boolean loadError;
    private String errorMessage;

    private Attributes.Mode swipeMode;
    private int swipeLayoutId;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new TouchableRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        adapter = new BaseAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        noResultView = new TextView(context);
        noResultView.setGravity(Gravity.CENTER);
        noResultView.setTextColor(Color.GRAY);
        noResultView.setVisibility(View.GONE);
        // Added after the refresh layout, so the text is drawn on top of the list.
        addView(noResultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        refreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
    }

    public abstract RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getBaseItemViewType(int position);

    /**
     * 下拉刷新
     */
    public abstract void onRefreshing();

    /**
     * 加载下一页
     */
    public abstract void onLoadMore();

    /**
     * true for the view types whose rows are section headers
     */
    public boolean isPinnedViewType(int viewType) {
        return false;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * The list becomes the rows: later changes to it show after notifyDataSetChanged.
     */
    public void setDatas(List<T> newDatas) {
        // Null becomes a new empty list, so datas is never null.
        datas = newDatas == null ? new ArrayList<T>() : newDatas;
        notifyDataSetChanged();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Also runs the full notifyDataSetChanged, which clears loadingMore and loadError:
        // setCanLoadMore(false) after the last page removes the footer.
        this.canLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        // True only shows the spinner; SwipeRefreshLayout does not call the refresh listener for
        // it, so onRefreshing does not run.
        refreshLayout.setRefreshing(refreshing);
        if (!refreshing) {
            notifyDataSetChanged();
        }
    }

    /**
     * The last load failed: the indicators stop and the footer offers a retry.
     */
    public void setError() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
        loadError = true;
        // Calls the adapter directly, because this class's notifyDataSetChanged would clear
        // loadError and errorMessage straight away.
        adapter.notifyDataSetChanged();
    }

    /**
     * As setError(), with the message shown in place of the empty list or in the footer.
     */
    public void setError(String message) {
        // Stored before setError() rebinds, so the footer already shows the message.
        errorMessage = message;
        setError();
        noResultView.setText(message);
        // The centred text appears only when there are no rows; when there are rows, the footer
        // carries the message.
        noResultView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void notifyDataSetChanged() {
        // Hides the centred text only if it was showing an error message; text set with
        // setNoResultTextVisiable stays.
        if (errorMessage != null) {
            errorMessage = null;
            noResultView.setVisibility(View.GONE);
        }
        loadingMore = false;
        loadError = false;
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public TouchableRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSelection(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void addItemDecoration() {
        removeItemDecoration();
        // Removed first, so repeated calls never add the divider twice.
        recyclerView.addItemDecoration(divider);
    }

    public void removeItemDecoration() {
        recyclerView.removeItemDecoration(divider);
    }

    public void removeDivider() {
        removeItemDecoration();
    }

    public void setFooterViewVisiable(boolean visible) {
        footerVisible = visible;
        adapter.notifyDataSetChanged();
    }

    public void setNoResultTextVisiable(boolean visible, String text) {
        noResultView.setText(text);
        noResultView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * false: no bounce at the ends of the list
     */
    public void enableSpringbackEffect(boolean enable) {
        recyclerView.setOverScrollMode(enable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    /**
     * Rows hold a SwipeLayout with this id; the mode is kept for them.
     */
    public void setSwipeAdapter(Attributes.Mode mode, int swipeLayoutId) {
        this.swipeMode = mode;
        this.swipeLayoutId = swipeLayoutId;
    }

    private boolean footerShown() {
        // With no rows there is never a footer. For example, 10 rows with canLoadMore give 11
        // items, and after an error the footer stays even when canLoadMore is false.
        return footerVisible && datas.size() > 0 && (canLoadMore || loadError);
    }

    private void loadMore() {
        // Skips while load-more is off, while one is already running, or while a pull refresh is
        // in progress.
        if (!canLoadMore || loadingMore || refreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        loadError = false;
        if (footerShown()) {
            // Rebinds only the footer, at position datas.size(), so it changes from the error text
            // to the loading text.
            adapter.notifyItemChanged(datas.size());
        }
        onLoadMore();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Clears the load-more flags first, so a load that was still pending does not block
            // loadMore() once the refresh ends.
            loadingMore = false;
            loadError = false;
            onRefreshing();
        }
    }

    class FooterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only an error footer reacts. The retry turns load-more back on before calling
            // loadMore(), which would otherwise skip when canLoadMore is false.
            if (loadError) {
                loadError = false;
                canLoadMore = true;
                loadMore();
            }
        }
    }

    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Ignores upward scrolls and layout passes (dy 0), and waits for a footer tap after an
            // error. A list that fits on screen never scrolls down, so it never loads more from
            // here.
            if (dy <= 0 || loadError) {
                return;
            }
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                loadMore();
            }
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Positions past the data rows belong to the footer, the only extra row.
            if (position >= datas.size()) {
                return TYPE_FOOTER;
            }
            return getBaseItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footerView = new TextView(getContext());
                footerView.setGravity(Gravity.CENTER);
                footerView.setTextColor(Color.GRAY);
                int padding = DensityUtils.dip2px(12);
                footerView.setPadding(padding, padding, padding, padding);
                footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerView.setOnClickListener(new FooterClickListener());
                return new FooterHolder(footerView);
            }
            return onCreateBaseViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterHolder) {
                ((TextView) holder.itemView).setText(!loadError ? "正在加载..." : errorMessage != null ? errorMessage : "加载失败，点击重试");
                return;
            }
            onBindBaseViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return datas.size() + (footerShown() ? 1 : 0);
        }
    }

    /**
     * The list inside; setTouchable(false) makes it ignore touches while its rows are replaced.
     */
    public static class TouchableRecyclerView extends RecyclerView {
        private boolean touchable = true;

        public TouchableRecyclerView(Context context) {
            super(context);
        }

        public void setTouchable(boolean touchable) {
            this.touchable = touchable;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // When not touchable, the event is neither passed to the list nor consumed.
            return touchable && super.dispatchTouchEvent(ev);
        }
    }
}

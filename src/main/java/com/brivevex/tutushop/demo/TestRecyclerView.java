/*
 * A demo list on PullToRefreshRecyclerView that shows each string of its activity's items in a
 * padded TextView, with a single view type. Refreshing ends at once and load-more switches itself
 * off, so the demo never fetches new rows.
 */
package com.brivevex.tutushop.demo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 演示列表：每行显示 activity.items 中的一项
 */
class TestRecyclerView extends PullToRefreshRecyclerView<String> {
    final TestActivity activity;

    TestRecyclerView(Context context, TestActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(24, 24, 24, 24);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.items.get(position));
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // After this call the list stops asking for more rows.
        setCanLoadMore(false);
    }
}

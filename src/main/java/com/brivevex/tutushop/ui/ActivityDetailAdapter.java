/*
 * Binds the detail fragment's string list into a pull-to-refresh list, with one text row per entry
 * and a single view type. Rows are inflated using the fragment's activity and wrapped in the
 * fragment's inner view holder. Refresh and load-more gestures are accepted but do nothing.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class ActivityDetailAdapter extends PullToRefreshRecyclerView<String> {
    final FragmentActivityDetail owner;

    ActivityDetailAdapter(FragmentActivityDetail detail, Context context) {
        super(context);
        this.owner = detail;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FragmentActivityDetail.ItemViewHolder itemViewHolder = (FragmentActivityDetail.ItemViewHolder) viewHolder;
        // Reads from the owner's items list by position, so that list must still hold the index
        // when the row is bound.
        itemViewHolder.itemText.setText(this.owner.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(this.owner.activity).inflate(R.layout.fragment_activity_detail_item, null);
        return this.owner.new ItemViewHolder(root);
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadMore() {
    }
}

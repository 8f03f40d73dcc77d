/*
 * Fixed list of free-coupon titles: the rows show the strings in getDatas(). Nothing is fetched,
 * so a pull just stops the spinner and load-more turns itself off.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 免费券列表：每行显示一个主题
 */
class TicketRecyclerView extends PullToRefreshRecyclerView<String> {
    final FragmentFreeTickets fragment;

    TicketRecyclerView(FragmentFreeTickets fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return fragment.new TicketViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_package_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FragmentFreeTickets.TicketViewHolder) holder).nameText.setText(getDatas().get(position));
    }

    @Override
    public void onRefreshing() {
        // Ends the refresh at once and redraws the rows as they are.
        setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Turning load-more off also drops the footer, so reaching the end of the list asks for
        // nothing more.
        setCanLoadMore(false);
    }
}

/*
 * Pull-to-refresh list of orders being handled, backed entirely by its fragment. A refresh either
 * re-renders the fragment's orders or requests the first page. Every row is created and bound
 * through the fragment's OrderViewHolder.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class BeingDealedOrderRecyclerView extends PullToRefreshRecyclerView {
    final FragmentSellerOrderBeingDealed fragment;

    BeingDealedOrderRecyclerView(FragmentSellerOrderBeingDealed fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onRefreshing() {
        // While a request is in flight a new pull does nothing, so two fetches never overlap.
        if (fragment.loading) {

        } else if (fragment.orders != null && fragment.orders.size() > 0) {
            fragment.refreshList();
        } else {
            // Set before the request so the fragment, passed as the callback, can see a load is
            // running; the request asks for page 1 with 5 orders of fragment.orderType.
            fragment.loading = true;
            ApiClient.getHttpUtils().getPersonOrderList(getClass().getSimpleName(), 1, 5, fragment.orderType, fragment);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getBaseItemViewType(int position) {
        // There is a single view type, so every row uses the same layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_being_dealed, parent, false);

        return fragment.new OrderViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FragmentSellerOrderBeingDealed.OrderViewHolder) {
            FragmentSellerOrderBeingDealed.OrderViewHolder orderViewHolder = (FragmentSellerOrderBeingDealed.OrderViewHolder) holder;
            // The position is not passed on, so bindOrder decides which order fills the holder.
            fragment.bindOrder(orderViewHolder);
        }
    }
}

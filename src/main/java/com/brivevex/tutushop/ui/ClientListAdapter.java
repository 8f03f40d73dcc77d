/*
 * Feeds the client-management list. Every row uses one view type and a fragment-owned holder, and
 * the fragment binds each user. Refresh and load-more both reload through the fragment's
 * loadClients with its page index.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 自定义RecyclerView
 */
class ClientListAdapter extends PullToRefreshRecyclerView<User> {
    final FragmentClientManage fragment;

    ClientListAdapter(FragmentClientManage fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fragment's clientList is reassigned from the view's data on each bind, so the
        // position is read from the list the view is showing.
        fragment.clientList = fragment.clientListView.getDatas();

        final User user = fragment.clientList.get(position);
        LogUtils.i(fragment.tag, "clientList:" + fragment.clientList);
        fragment.bindClient(user, holder, position, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_client_list, parent, false);
        // ClientHolder is an inner class of the fragment, so it is created with the fragment as
        // its outer instance.
        viewHolder =fragment. new ClientHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the page before requesting, for example from 2 to 3, while refresh
        // resets it to 1.
        fragment.pageIndex++;
        fragment.loadClients(fragment.pageIndex);
    }

    @Override
    public void onRefreshing() {
        fragment.pageIndex = 1;
        fragment.loadClients(fragment.pageIndex);
    }
}

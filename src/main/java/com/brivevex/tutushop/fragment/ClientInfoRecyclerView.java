/*
 * Adapts FragmentMyClientNew's client list to a pull-to-refresh recycler view. It inflates
 * item_client_list rows as the fragment's ClientViewHolder and hands each row's ClientInfo to the
 * fragment for binding. Both load-more and refresh call the fragment's loadNextPage. Refresh first
 * resets the fragment's shared pageIndex to 1.
 */
package com.brivevex.tutushop.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.ClientInfo;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class ClientInfoRecyclerView extends PullToRefreshRecyclerView<ClientInfo> {
    final FragmentMyClientNew fragment;

    ClientInfoRecyclerView(FragmentMyClientNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's live adapter position replaces the one passed in. It can be -1
        // (RecyclerView.NO_POSITION) for a row being removed, and the bounds check below then
        // skips that row.
        if(holder != null)
            position = holder.getAdapterPosition();
        if (position < 0 || position >= getDatas().size())
            return;

        ClientInfo info = getDatas().get(position);
        fragment.bindClientItem(info, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_client_list, parent, false);
        return fragment.new ClientViewHolder(view);
    }

    @Override
    public int getBaseItemViewType(int viewType) {
        return viewType;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }

    @Override
    public void onRefreshing() {
        fragment.pageIndex = 1;
        fragment.loadNextPage();
    }
}

/*
 * Lists contact search results from the fragment's contacts list with a single view type. Binding
 * lets the fragment fill the row's text, then attaches a click listener for that contact. Refresh
 * sets searchPage to 1 before searching again, while load-more searches with whatever page the
 * fragment holds.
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

class ContactsSearchAdapter extends PullToRefreshRecyclerView<User> {
    final FragmentContactsSearch fragment;

    ContactsSearchAdapter(FragmentContactsSearch fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateBaseViewHolder only creates ContactHolder. A new listener
        // is attached on each bind, so a recycled row opens the contact now at its position.
        FragmentContactsSearch.ContactHolder contactHolder = (FragmentContactsSearch.ContactHolder)holder;
        final User contact = fragment.contacts.get(position);
        //设置text
        fragment.bindContact(contact, holder, position);
        //设置事件监听
        contactHolder.itemView.setOnClickListener(new ContactSearchClickListener(this, contact));
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // With no parent given, the root layout params from the item layout are not applied.
        View view = LayoutInflater.from(fragment.activity).inflate(R.layout.fragment_contact_search_item, null, false);
        holder = fragment. new ContactHolder(view);
        return holder;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onLoadMore() {
        fragment.searchContacts();
        LogUtils.i(fragment.tag, " onLoadMore() ... ");
    }

    @Override
    public void onRefreshing() {
        fragment.searchPage = 1;
        LogUtils.i(fragment.tag, " onRefreshing() ... ");
        fragment.searchContacts();
    }
}

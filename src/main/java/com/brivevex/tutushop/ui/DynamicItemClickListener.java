/*
 * Forwards a click on a friends-dynamic row to the fragment's handleClick, passing the view holder
 * captured when the row was bound.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class DynamicItemClickListener implements View.OnClickListener {
    final FriendsDynamicAdapter adapter;
    final FragmentFriendsDynamic.DynamicViewHolder holder;

    DynamicItemClickListener(FriendsDynamicAdapter adapter, FragmentFriendsDynamic.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.dynamicFragment.handleClick(holder);
    }
}

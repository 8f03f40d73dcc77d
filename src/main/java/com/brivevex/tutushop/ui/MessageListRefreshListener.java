/*
 * Drives paging for FragmentMessageNew's pull list. Pull-to-refresh resets pageIndex to 1 and
 * loads that page. Load-more requests whatever pageIndex the fragment currently holds, without
 * changing it here.
 */
package com.brivevex.tutushop.ui;

import android.widget.ListView;

import com.brivevex.tutushop.view.pullView.PullListView;

class MessageListRefreshListener implements PullListView.PullListener {
    final FragmentMessageNew messageFragment;

    MessageListRefreshListener(FragmentMessageNew fragmentMessageNew) {
        this.messageFragment = fragmentMessageNew;
    }

    @Override
    public void onRefresh(ListView listView) {
        messageFragment.pageIndex = 1;
        messageFragment.loadPage(messageFragment.pageIndex);
    }

    @Override
    public void onLoadMore(ListView listView) {
        messageFragment.loadPage(messageFragment.pageIndex);
    }
}

/*
 * Feeds the team list into a pull-to-refresh RecyclerView, with the paging state (page, loading,
 * users) kept on the fragment. Binding reads the current data from teamList, a refresh restarts at
 * page 1, and load-more requests the fragment's current page.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class TeamListAdapter extends PullToRefreshRecyclerView<User> {
    final FragmentTeamList fragment;

    TeamListAdapter(FragmentTeamList list, Context context) {
        super(context);
        fragment = list;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while teamList is null; otherwise users is reloaded from it on every
        // bind before the item is read.
        if (fragment.teamList != null) {
            fragment.users = fragment.teamList.getDatas();
            User user = fragment.users.get(position);
            fragment.bindUser(user, holder, position, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.fragment_contacts_item, group, false);
        return fragment.new TeamViewHolder(view);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onLoadMore() {
        // Skips when a request is already running or page is still 1; loading is set right after
        // the request is issued, so later scroll events are held back until it is cleared.
        if (!fragment.loading && fragment.page > 1) {
            fragment.requestTeam(fragment.page);
            fragment.loading = true;
        }
    }

    @Override
    public void onRefreshing() {
        // Resetting page before the request makes every refresh fetch the first page.
        fragment.page = 1;
        fragment.requestTeam(fragment.page);
    }
}

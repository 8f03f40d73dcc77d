/*
 * Paged list of the current user's members, where the list view is also the adapter and owns the
 * data list. onActivityCreated loads page pageIndex through getTeamInfo. A response replaces the
 * list when pageIndex is 1 and appends to it otherwise, and load more stays on only while a page
 * comes back non-empty. bindClient fills each row's name and rounded avatar and opens that
 * member's profile on tap.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

import java.util.List;

/**
 * 会员管理：分页显示我的会员，点击打开会员资料
 */
public class FragmentClientManage extends FragmentBase {

    String tag = "FragmentClientManage";
    /**
     * While this is 1, each response replaces the list instead of extending it.
     */
    int pageIndex = 1;
    /**
     * The adapter's own data list from getDatas, so changes here are what the rows show.
     */
    List<User> clientList;
    ClientListAdapter clientListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clientListView = new ClientListAdapter(this, inflater.getContext());
        clientList = clientListView.getDatas();
        return clientListView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "会员管理";
        loadClients(pageIndex);
    }

    final void loadClients(int page) {
        // The reply is delivered to onNetworkResponse in this fragment.
        ApiClient.getHttpUtils().getTeamInfo(tag, 1, page, this);
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // Stops the refresh spinner for both success and failure.
        clientListView.setRefreshing(false);
        if (response.getCode() != 0) {
            super.onNetworkResponse(requestCode, response);
            return;
        }
        List<User> users = response.getObjectList(User.class);
        if (pageIndex == 1) clientList.clear();
        if (users != null) clientList.addAll(users);
        // A missing or empty page turns load more off; for example, 0 users returned means
        // scrolling asks for nothing more.
        clientListView.setCanLoadMore(users != null && !users.isEmpty());
        clientListView.notifyDataSetChanged();
    }

    final void bindClient(User user, RecyclerView.ViewHolder holder, int position, int type) {
        ClientHolder clientHolder = (ClientHolder) holder;
        clientHolder.nameView.setText(user.getNickname());
        ImageLoader.getInstance().displayImage(user.getHeadimg(), clientHolder.headImage,
                ImageOptionsUtils.getRoundCornerImageOptions(4));
        // The listener gets the user type and the user, so a tap can route by type.
        clientHolder.itemView.setOnClickListener(new ClientAccountClickListener(this, user.getUserType(), user));
    }

    class ClientHolder extends RecyclerView.ViewHolder {
        final ImageView headImage;
        final TextView nameView;

        ClientHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.headImage);
            nameView = (TextView) view.findViewById(R.id.tvName);
        }
    }
}

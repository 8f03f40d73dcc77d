/*
 * Shows friends' posts in a RecyclerView whose adapter hands creation, binding and counting to a
 * FriendsDynamicAdapter built with this fragment. onActivityCreated requests the first page of
 * posts. A successful response replaces dynamics and refreshes the adapter, and failures go to the
 * base handler. handleClick maps a tapped row back to its post and opens the poster's seller or
 * person profile, setting the target screen's static userId first.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.adapter.ImageGridAdapter;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友动态列表
 */
public class FragmentFriendsDynamic extends FragmentBase {

    String tag = "FragmentFriendsDynamic";
    /**
     * Created at construction, so it exists before any response arrives and can be read from the
     * start.
     */
    List<UserDynamic> dynamics = new ArrayList<>();
    String[] images;
    ImageGridAdapter imageGridAdapter;
    /**
     * Kept so that onNetworkResponse can call notifyDataSetChanged.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Final so the anonymous adapter below can reach it; that adapter only delegates to it.
        final FriendsDynamicAdapter callback = new FriendsDynamicAdapter(this);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return callback.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                callback.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return callback.getItemCount();
            }
        };
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "好友动态";
        ApiClient.getHttpUtils().getFriendsDynamic(1, 1, this);
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        if (response.getCode() == 0) {
            List<UserDynamic> list = response.getObjectList(UserDynamic.class);
            // Replaces rather than appends; a null list leaves it empty.
            dynamics.clear();
            if (list != null) dynamics.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            super.onNetworkResponse(requestId, response);
        }
    }

    /**
     * 点击动态：打开发布者的资料页
     */
    final void handleClick(DynamicViewHolder holder) {
        // getAdapterPosition can return -1 while a layout is pending. The range check drops such
        // taps, along with posts that carry no user.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= dynamics.size() || dynamics.get(position).getUser() == null) return;
        User user = dynamics.get(position).getUser();
        // userType 2 opens the seller detail screen and any other value opens the person detail
        // screen.
        if (user.getUserType() == 2) {
            FragmentSellerAccountDetail.userId = user.getDmId();
            activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        } else {
            FragmentPersonAccountDetail.userId = user.getDmId();
            activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        }
    }

    static class DynamicViewHolder extends RecyclerView.ViewHolder {
        final View itemLayout;
        final ImageView headImage;
        final TextView nameText;
        final TextView timeText;
        final TextView contentText;
        final GridView imageList;
        final View couponLayout;
        final ImageView couponHead;
        final TextView couponName;
        final TextView couponAddress;

        DynamicViewHolder(View view) {
            super(view);
            // itemLayout is the row's root view itself.
            itemLayout = view;
            headImage = (ImageView) view.findViewById(R.id.headImage);
            nameText = (TextView) view.findViewById(R.id.tvName);
            timeText = (TextView) view.findViewById(R.id.time);
            contentText = (TextView) view.findViewById(R.id.tvContent);
            imageList = (GridView) view.findViewById(R.id.gridview);
            couponLayout = view.findViewById(R.id.couponLayout);
            couponHead = (ImageView) view.findViewById(R.id.couponHead);
            couponName = (TextView) view.findViewById(R.id.couponName);
            couponAddress = (TextView) view.findViewById(R.id.coupon_address);
        }
    }
}

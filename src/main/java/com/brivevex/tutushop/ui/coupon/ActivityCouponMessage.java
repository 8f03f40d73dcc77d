/*
 * Shows the coupons returned by getSellerCreateCouponList as a message list. onCreate builds
 * CouponMessageAdapter, takes its data list as coupons, and loads page 1 with request type 1.
 * onNetworkResponse clears the list unless the type is 3, appends the returned page and turns
 * load-more off when a page comes back empty.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;

import java.util.List;

/**
 * 优惠券消息列表
 */
public class ActivityCouponMessage extends ActivityBase {

    Context context;
    int pageIndex = 1;
    List<Coupon> coupons;
    private CouponMessageAdapter messageListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolbarMiddleTitle("优惠券消息");
        messageListView = new CouponMessageAdapter(this, this);
        coupons = messageListView.getDatas();
        addContentView(messageListView);
        loadMessages(pageIndex, 1);
    }

    /**
     * requestType 1、2 替换列表，3 追加
     */
    final void loadMessages(int page, int requestType) {
        ApiClient.getHttpUtils().getSellerCreateCouponList(page, requestType, this);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        // The base handler runs first for every response. A failure still ends the refreshing
        // state but leaves the list unchanged.
        super.onNetworkResponse(requestType, response);
        messageListView.setRefreshing(false);
        if (response.getCode() != 0) return;
        List<Coupon> list = response.getObjectList(Coupon.class);
        // For example, type 1 with 10 items replaces the list with those 10, and a following type
        // 3 with 10 more makes 20.
        if (requestType != 3) coupons.clear();
        if (list != null) coupons.addAll(list);
        // A null or empty page turns load-more off, and any non-empty page keeps it on.
        messageListView.setCanLoadMore(list != null && !list.isEmpty());
        messageListView.notifyDataSetChanged();
    }

    /**
     * Looks up the avatar, title, time and content views once per row view, so the row layout must
     * define all four ids.
     */
    class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView titleView;
        final TextView timeView;
        final TextView explainView;

        MessageHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.headImage);
            titleView = (TextView) view.findViewById(R.id.tvCouponTitle);
            timeView = (TextView) view.findViewById(R.id.tvCouponTime);
            explainView = (TextView) view.findViewById(R.id.tvContent);
        }
    }
}

/*
 * Free-ticket list screen that adds a TicketRecyclerView to the layout's container and fills its
 * data list with twenty generated subject strings. onNetworkResponse only shows toasts. It shows a
 * success message for request type 1 and the mapped error text for any nonzero code.
 * TicketViewHolder keeps the child views of one list item.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.customeview.CircleImageView;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

public class FragmentFreeTickets extends FragmentBase {

    /**
     * Refers to the list returned by the recycler's getDatas; the entries are added to that list
     * directly.
     */
    private List<String> couponItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_tickets, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.fragmentFreeTickersContainer);
        PullToRefreshRecyclerView<String> ticketsList = new TicketRecyclerView(this, activity);
        couponItems = ticketsList.getDatas();
        // Adds 20 entries, from "主题 : 0" through "主题 : 19".
        for (int i = 0; i < 20; i++) {
            couponItems.add("主题 : "+ i);
        }
        // The recycler is built in code and placed inside the FrameLayout from the inflated
        // layout.
        container.addView(ticketsList);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle(R.string.freeTickets);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int code = response.getCode();
        if (code == 0) {
            switch (requestType) {
                // A successful reply of any other request type matches no case and has no effect.
                case 1:
                    ToastManager.getInstance().makeText(activity, "获取我的卡卷列表成功", Toast.LENGTH_LONG);
                    break;
            }
        } else {
            // The error text comes from Constants.ERROR_MESSAGES, keyed by the response code.
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
    }

    // View中会使用到内部的View必须在这里注册并实例化下内部的view.
    class TicketViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView shopText;
        public TextView addressText;
        public TextView expireText;
        public CircleImageView headImage;

        /**
         * Looks up each child view by id once; unlike CouponViewHolder, it casts the head image to
         * CircleImageView.
         */
        public TicketViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (CircleImageView) itemView.findViewById(R.id.headImageView);
            nameText = (TextView) itemView.findViewById(R.id.tvCouponName);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress);
            shopText = (TextView) itemView.findViewById(R.id.tvShopsName);
            expireText = (TextView) itemView.findViewById(R.id.tvExpireTime);
        }
    }
}

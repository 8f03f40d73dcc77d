/*
 * Lists a seller's orders for one status, page by page, in a pull-to-refresh list built by
 * OrderListViewBuilder. onActivityCreated adds the list and fetches the first page; onRefresh and
 * onLoadMore go through requestOrders, whose requesting flag allows at most one order-list request
 * at a time. Each successful 1009 reply appends its page, after clearing the list when the page is
 * 1. Order events from EventBus remove the matching order, and clicks open either a private chat
 * or the order detail screen.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.OrderListViewBuilder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 按订单状态分页显示的卖家订单列表
 */
public class FragmentSellerOrderList extends FragmentBase implements OrderListViewBuilder.OnOrderListListener<Order> {

    private PullToRefreshRecyclerView<Order> orderList;
    /**
     * Next page to fetch. It advances only after a successful page, so a failed page is retried
     * with the same index. onRefresh resets it to 1 when no request is in flight.
     */
    private int pageIndex = 1;
    /**
     * Overwritten in onCreate from the orderStatus argument, so the default 4 only holds before
     * that.
     */
    private int orderStatus = 4;
    /**
     * True from sending an order-list request until its reply is handled; while it is set,
     * requestOrders does nothing.
     */
    private boolean requesting;
    private int orderType = 1;

    public static FragmentSellerOrderList newInstance(int orderStatus) {
        Bundle bundle = new Bundle();
        FragmentSellerOrderList instance = new FragmentSellerOrderList();
        bundle.putInt("orderStatus", orderStatus);
        instance.setArguments(bundle);
        return instance;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that newInstance sets.
        orderStatus = getArguments().getInt("orderStatus");
        // The check avoids registering twice; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread for each posted Order. Removal uses Order's equality, so an equal
     * order posted from another screen removes this list's copy.
     */
    public void onEventMainThread(Order clickedOrder) {
        if (orderList != null && orderList.getDatas() != null) {
            List<Order> orders = orderList.getDatas();
            if (orders.contains(clickedOrder)) {
                orders.remove(clickedOrder);
                orderList.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout orderListContainer = (FrameLayout) rootView.findViewById(R.id.orderListContainer);
        OrderListViewBuilder orderAdapter = new OrderListViewBuilder(activity, this);
        orderList = orderAdapter.getPullToRefreshRecyclerView(true);
        orderList.removeItemDecoration();

        orderListContainer.addView(orderList);
        requestOrders();
    }

    private void requestOrders() {
        if (!requesting) {
            requesting = true;
            // Sends pageIndex, orderStatus and orderType.
            ApiClient.getHttpUtils().getPersonOrderList(getClass().getSimpleName(), pageIndex, orderStatus, orderType ,this);
        }
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        if(isDetached()){
            return;
        }
        int code = response.getCode();
        if (code == 0) {
            switch (requestId) {
                case 1009: //订单列表
                    List<Order> list = response.getObjectList(Order.class);
                    // A null page counts as empty, which turns load-more off below.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (orderList == null || orderList.getDatas() == null) {
                        return;
                    } else {
                        // Page 1 replaces the list; a later page appends. Example: a refresh sets
                        // pageIndex to 1, its reply clears and refills the list, and pageIndex
                        // becomes 2 for the next load-more.
                        if (pageIndex == 1) {
                            orderList.getDatas().clear();
                        }
                    }
                    // Load-more stays on after any non-empty page, even a short one; only an empty
                    // page turns it off.
                    if (list.size() < 1) {
                        orderList.setCanLoadMore(false);
                    } else {
                        orderList.setCanLoadMore(true);
                    }
                    orderList.getDatas().addAll(list);
                    orderList.notifyDataSetChanged();
                    orderList.setRefreshing(false);
                    requesting = false;
                    pageIndex++;
                    break;
                default:
                    break;
            }
        } else {
            switch (requestId) {
                case 1009:
                    // The list shows its error state, and clearing requesting lets the next
                    // refresh or load-more go out.
                    orderList.setError();
                    requesting = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View orderView, Order order) {
        if (order != null) {
            switch (orderView.getId()) {
                // The private chat is keyed by the order's dmId as text.
                case R.id.message_btn:
                    ChatUtils.getRongCloudUtils().startPrivateChat(activity, order.getDmId()+"");
                    break;
                default:
                    // Any other clicked view opens the detail screen with showType 1 and the order
                    // as an extra, so Order must be storable in an Intent.
                    Intent intent = new Intent(this.activity, ActivitySellerOrderDetail.class);
                    intent.putExtra("showType", 1);
                    intent.putExtra("order", order);
                    startActivity(intent);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore() {
        requestOrders();
    }

    @Override
    public void onRefresh() {
        // While a request is in flight the index is kept and requestOrders does nothing, so a pull
        // during a load-more does not restart the list at page 1.
        if (!requesting) {
            pageIndex = 1;
        }
        requestOrders();
    }
    private void updateToolbarTitle(){
        if(!isHidden()) {
            toolbarConfig = new ToolbarConfig();
            toolbarConfig.enabled = true;
            toolbarConfig.showRightMenu = false;
            if (1 == orderType) {
                toolbarConfig.title = getString(R.string.takeoutOrders);
            } else {
                toolbarConfig.title = getString(R.string.reserveOrders);
            }
            setToolbar();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        updateToolbarTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.updateToolbarTitle();
    }
}

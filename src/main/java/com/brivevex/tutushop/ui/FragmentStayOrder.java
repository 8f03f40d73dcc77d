/*
 * Shows a paged list of orders filtered by the status and type strings given to newInstance. It
 * also handles the results of accept, refuse and refund operations, which arrive through the same
 * request callback. onResume asks the list to auto refresh. onRefresh resets pageIndex to 1, has
 * the host activity reload through initData and requests the first page, while onLoadMore requests
 * whatever page pageIndex holds. onRequestSuccess dispatches on the URL: list pages replace or
 * extend the orders list that the inner OrderAdapter reads directly, and successful operations
 * remove the row at currentPosition. requester, listView and orderAdapter are created in
 * onActivityCreated, so onResume and the callbacks depend on it having run first.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.model.response.OrderInfo;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.GoodsAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.brivevex.tutushop.wigdet.NoScrollListView;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;
import com.brivevex.tutushop.wigdet.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Takes pull-to-refresh and load-more events from PullListView; clicks on whole rows do nothing
 * because onItemClick is empty.
 */
public class FragmentStayOrder extends FragmentBase implements AdapterView.OnItemClickListener, PullListView.PullListener {

    private PullListView listView;
    /**
     * Page to request next. It is reset to 1 on refresh and raised only after a non-empty page, so
     * a load-more that returns nothing repeats the same page next time. The result handlers read
     * this field, not the page that was actually requested.
     */
    private int pageIndex = 1;
    private LinearLayout emptyLayout;
    /**
     * The same instance is handed to OrderAdapter, so clearing or appending here is what the list
     * shows after notifyDataSetChanged.
     */
    ArrayList<OrderInfo> orders = new ArrayList<>();
    /**
     * Read from the arguments in onCreate and left null when none were given. Sent with every list
     * request and compared in getView against "5", "7" and "1".
     */
    private String orderStatus, orderType;
    VolleyHttpRequester requester;
    private View contentView;
    /**
     * Index of the row that the applyRefundOp and receiveOrder success branches remove from
     * orders.
     */
    int currentPosition;
    RefundReasonDialog refundReasonDialog;
    OrderAdapter orderAdapter;
    ActivitySellerTakeOutOrdersNew activity;

    /**
     * The values travel in a Bundle so onCreate can read them back, including when the system
     * recreates the fragment from its saved arguments.
     */
    public static FragmentStayOrder newInstance(String orderStatus, String orderType) {
        FragmentStayOrder instance = new FragmentStayOrder();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        bundle.putString("orderType", orderType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
            orderType = getArguments().getString("orderType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_order_list_new, container, false);
        return contentView;
    }

    @Subscribe
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything the list needs is built here, after onCreateView has set contentView, which
        // is the root searched for both views.
        requester = new VolleyHttpRequester(this);
        listView = (PullListView) contentView.findViewById(R.id.list_order_new);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_order_list);
        listView.setOnPullListener(this);
        listView.setListViewStyle();
        // The adapter gets the fragment's own orders list, not a copy, so later edits to orders
        // reach the adapter.
        orderAdapter = new OrderAdapter(orders);
        listView.setAdapter(orderAdapter);

    }

    /**
     * Only a visible fragment writes the toolbar, so a hidden sibling cannot overwrite the shown
     * one's title; a fresh ToolbarConfig replaces the old one on every call.
     */
    private void refreshToolbar() {
        if (!isHidden()) {
            toolbarConfig = new ToolbarConfig();
            toolbarConfig.showBack = true;
            toolbarConfig.showRightText = false;
            toolbarConfig.showRightIcon = false;
            toolbarConfig.showMenu = false;
            toolbarConfig.title = "我的订单";
            setToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshToolbar();
        // Runs on every resume, so the list reloads from page 1 each time the fragment comes back.
        listView.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes hidden this does nothing, because refreshToolbar checks
        // isHidden.
        refreshToolbar();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onRefresh(ListView listView) {
        pageIndex = 1;
        // The host must be ActivitySellerTakeOutOrdersNew, or this cast throws; initData is asked
        // to reload before the first page is requested.
        activity = (ActivitySellerTakeOutOrdersNew) getActivity();
        activity.initData();
        requestOrders(pageIndex, orderStatus, orderType);
    }

    private void requestOrders(int pageIndex, String orderStatus, String orderType) {
        // The page number is sent as a string after status and type. The URL literal must match
        // the ones compared in onRequestSuccess and onRequestError, or results are ignored.
        requester.GET("v1.0/order/getOrderList", true, orderStatus, orderType, pageIndex + "");
    }


    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isCache) {
        super.onRequestSuccess(url, resObj, isCache);
        if ("v1.0/order/getOrderList".equals(url)) {
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                // A first-page result clears the old rows before adding, so a refresh replaces the
                // list instead of appending to it.
                if (pageIndex == 1) {
                    orders.clear();
                    orderAdapter.notifyDataSetChanged();
                }
                // noMore starts true, so data that is not an ArrayList counts as the end of the
                // list. Example: page 1 returns 10 orders, so noMore is false and pageIndex
                // becomes 2. If page 2 then returns an empty list, onLoadComplete(true) is called
                // and pageIndex stays 2.
                boolean noMore = true;
                if (resObj.getData() instanceof ArrayList) {
                    ArrayList<OrderInfo> temp = (ArrayList<OrderInfo>) resObj.getData();
                    noMore = temp.isEmpty();
                    orders.addAll(temp);
                }
                // This checks the total row count, not this page: an empty load-more after earlier
                // pages still takes this branch and keeps the rows.
                if (orders.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    orderAdapter.notifyDataSetChanged();
                    // pageIndex 1 here means the response was a refresh, so the refresh indicator
                    // ends; later pages end the load-more footer instead.
                    if (pageIndex <= 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadComplete(noMore);
                    }
                    if (!noMore) {
                        pageIndex++;
                    }
                } else {
                    // No rows at all: the refresh ends and the empty layout replaces the list.
                    listView.onRefreshComplete();
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Only load-more failures are shown in the list. A failed first page only ends the
                // refresh.
                if (pageIndex > 1) {
                    listView.onLoadError(getString(R.string.load_more_err));
                } else {
                    listView.onRefreshComplete();
                }
            }
        } else if ("v1.0/order/applyRefundOp".equals(url)) {
            // The loading dialog is hidden before the code is checked, so it closes whether the
            // operation succeeded or not.
            hideLoadingDialog();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                ToastUtil.showToast(getActivity(), " 处理成功", Toast.LENGTH_SHORT);
                // currentPosition must still point at the acted-on row; removing it shifts every
                // later row up by one before the adapter redraws.
                orders.remove(currentPosition);
                orderAdapter.notifyDataSetChanged();
                ((ActivitySellerTakeOutOrdersNew) getActivity()).initData();
            } else {
                if (resObj.getMsg() != null) {
                    ToastUtil.showToast(getActivity(), resObj.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getActivity(), " 处理失败", Toast.LENGTH_SHORT);
                }
            }
        } else if ("v1.0/order/receiveOrder".equals(url)) {
            // Handled the same way as the refund branch: on success the row is removed and the
            // activity reloads; otherwise the server message, or a fallback text, is shown.
            hideLoadingDialog();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                ToastUtil.showToast(getActivity(), "处理成功", Toast.LENGTH_SHORT);
                orders.remove(currentPosition);
                orderAdapter.notifyDataSetChanged();
                ((ActivitySellerTakeOutOrdersNew) getActivity()).initData();
            } else {
                if (resObj.getMsg() != null) {
                    ToastUtil.showToast(getActivity(), resObj.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getActivity(), "处理失败", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onRequestError(String url, int code, String msg) {
        super.onRequestError(url, code, msg);
        // Only list requests are handled here, with the same split as a non-success code:
        // load-more errors appear in the list and a failed first page just ends the refresh.
        if ("v1.0/order/getOrderList".equals(url)) {
            if (pageIndex > 1) {
                listView.onLoadError(getString(R.string.load_more_err));
            } else {
                listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onLoadMore(ListView listView) {
        // After a non-empty page, pageIndex already points one past the last loaded page, so this
        // asks for the next one.
        requestOrders(pageIndex, orderStatus, orderType);
    }

    /**
     * Reads the fragment's orders list by reference and uses the fragment's orderStatus and
     * orderType for every row.
     */
    public class OrderAdapter extends BaseAdapter {
        final FragmentStayOrder fragment = FragmentStayOrder.this;
        ArrayList<OrderInfo> orders;

        public OrderAdapter(ArrayList<OrderInfo> orders) {
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            OrderViewHolder viewHolder = null;
            // Row views are inflated and searched only once, and recycled rows reuse the holder
            // kept in the tag. Every view below is therefore set on every path, or a recycled row
            // would show its previous order.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_item, viewGroup, false);
                viewHolder = new OrderViewHolder();
                viewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_order_status);
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv_order_name);
                viewHolder.phoneView = (TextView) view.findViewById(R.id.tv_order_phone);
                viewHolder.statusView = (TextView) view.findViewById(R.id.tv_order_status);
                viewHolder.addressView = (TextView) view.findViewById(R.id.tv_order_address);
                viewHolder.goodsCountView = (TextView) view.findViewById(R.id.tv_goodsCount);
                viewHolder.priceView = (TextView) view.findViewById(R.id.tv_orderPrice);
                viewHolder.goodsList = (NoScrollListView) view.findViewById(R.id.lv_goods);
                viewHolder.buttonLayout = (LinearLayout) view.findViewById(R.id.ll_order_btn);
                viewHolder.leftButton = (Button) view.findViewById(R.id.btn_order_left);
                viewHolder.rightButton = (Button) view.findViewById(R.id.btn_order_right);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OrderViewHolder) view.getTag();
            }
            // Type 1 orders show the receiving address; other types show the appointment time
            // taken from crtime as epoch milliseconds, formatted to the minute. A crtime of 0
            // clears the text.
            if (orders.get(position).getOrderType() == 1) {
                viewHolder.statusIcon.setImageResource(R.drawable.iv_order_out);
                viewHolder.addressView.setText("收货地址:" + orders.get(position).getReceivingAddress());
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.iv_order_in);
                if (0 != orders.get(position).getCrtime()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date(orders.get(position).getCrtime());
                    String time = format.format(date);
                    viewHolder.addressView.setText("预约时间:" + time);
                } else {
                    viewHolder.addressView.setText("");
                }
            }
            // Button visibility follows the tab's status string, not the row's status: only the
            // "5" and "7" lists show buttons.
            if (orderStatus.equals("5") || orderStatus.equals("7")) {
                viewHolder.buttonLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.buttonLayout.setVisibility(View.GONE);
            }
            // Button texts are set only for row statuses 5 and 7, matching the tabs where buttons
            // are shown. For status 4 the label depends on whether the tab's orderType is "1".
            if (orders.get(position).getOrderStatus() == 5) {
                viewHolder.statusView.setText("待接单");
                viewHolder.leftButton.setText("拒绝");
                viewHolder.rightButton.setText("接单");
            } else if (orders.get(position).getOrderStatus() == 4) {
                if (orderType.equals("1")) {
                    viewHolder.statusView.setText("配送中");
                } else {
                    viewHolder.statusView.setText("待消费");
                }
            } else if (orders.get(position).getOrderStatus() == 7) {
                viewHolder.statusView.setText("申请退款");
                viewHolder.leftButton.setText("同意");
                viewHolder.rightButton.setText("拒绝");
            } else if (orders.get(position).getOrderStatus() == 6) {
                viewHolder.statusView.setText("交易关闭");
            } else if (orders.get(position).getOrderStatus() == 0) {
                viewHolder.statusView.setText("交易成功");
            } else {
                viewHolder.statusView.setText("");
            }
            // New listeners are built on each bind with the current position, so a recycled row
            // never acts on the position it had before.
            viewHolder.leftButton.setOnClickListener(new OrderReceiveClickListener(OrderAdapter.this,position));
            viewHolder.rightButton.setOnClickListener(new OrderRefundClickListener(OrderAdapter.this,position));
            viewHolder.nameView.setText(orders.get(position).getReceivingName());
            viewHolder.phoneView.setText(orders.get(position).getReceivingPhone());
            viewHolder.goodsCountView.setText("共计" + orders.get(position).getGoodsCount() + "件");
            // Shows the preferential price, passed through PackageUtils.interceptDecimal, after a
            // currency sign.
            viewHolder.priceView.setText("￥" + PackageUtils.interceptDecimal(orders.get(position).getPreferentialPrice()));
            // A new GoodsAdapter is created on every bind for the nested goods list, using the
            // tab's type and status strings.
            GoodsAdapter goodAdapter = new GoodsAdapter(orders.get(position).getOrderGoods(), getActivity(), orderType, orderStatus);
            viewHolder.goodsList.setAdapter(goodAdapter);
            viewHolder.goodsList.setOnItemClickListener(new OrderItemClickListener(OrderAdapter.this,position));
            return view;
        }
    }
    /**
     * Static holder stored in each row's tag, so the adapter looks up the row's views only once.
     */
    static class OrderViewHolder {
        ImageView statusIcon;
        TextView nameView;
        TextView phoneView;
        TextView statusView;
        TextView addressView;
        TextView goodsCountView;
        TextView priceView;
        NoScrollListView goodsList;
        Button leftButton;
        Button rightButton;
        LinearLayout buttonLayout;
    }

}

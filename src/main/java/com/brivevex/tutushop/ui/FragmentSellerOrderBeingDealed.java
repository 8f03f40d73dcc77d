/*
 * Shows a seller's pending orders one at a time. onActivityCreated builds the pull-to-refresh
 * list, shows the loading view and requests the order list, and the 1009 reply stores every
 * returned order in orders. refreshList puts only the head order, or a placeholder Object when
 * there are none, into the list and reports the full count to an ActivitySellerTakeoutOrder host.
 * bindOrder fills an OrderViewHolder from that single item. Successful replies to requests 15 or
 * 16 drop the head order so the next one is shown, and orderType switches the toolbar title, the
 * time label and which fee rows appear.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.model.OrderGoods;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSellerOrderBeingDealed extends FragmentBase {
    @Bind(R.id.orderListContainer)
    FrameLayout mOrderListContainer;
    private PullToRefreshRecyclerView orderList;
    /**
     * Every order from the latest 1009 reply, in the server's order; only index 0 is displayed,
     * and successful 15/16 replies remove entries from the front.
     */
    List<Order> orders;
    /**
     * Sent as the third argument of the initial order-list request.
     */
    private final int pageSize = 5;
    long orderUserId;
    /**
     * 1 selects the takeout presentation (delivery-time label, takeout title); any other value
     * selects the reservation presentation. It is read by the request in onActivityCreated, so set
     * it before then.
     */
    int orderType = 1;
    private int position = 0;
    boolean loading;//是否正在刷新请求

    public static FragmentSellerOrderBeingDealed newInstance() {
        Bundle bundle = new Bundle();
        FragmentSellerOrderBeingDealed instance = new FragmentSellerOrderBeingDealed();
        instance.setArguments(bundle);
        return instance;
    }
    /**
     * A later call changes labels on the next bind and the title on the next resume or show, but
     * not the request already sent.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Fills mOrderListContainer through FragmentSellerOrderBeingDealed$$ViewBinder;
        // setupRecyclerView adds the list into that container, so this binding must exist first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupRecyclerView() {
        // The list is built in code and added to the container each time this runs. Load-more, the
        // footer and the empty-result text are switched off, so the only content is what
        // refreshList supplies.
        orderList = new BeingDealedOrderRecyclerView(this, getContext());
        orderList.enableSpringbackEffect(false);
        orderList.removeItemDecoration();
        orderList.removeDivider();
        orderList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        orderList.setCanLoadMore(false);
        orderList.setNoResultTextVisiable(false, "");
        orderList.setRefreshing(true);
        orderList.setFooterViewVisiable(false);
        mOrderListContainer.addView(orderList);

    }

    /**
     * Reads only index 0 of the list's data. An Order fills the card; any other object, such as
     * refreshList's placeholder, swaps in the no-order view and returns at once; a null or empty
     * list leaves the card's views as they are. The default image at 60x50 dp is loaded unless the
     * no-order view was shown.
     */
    void bindOrder(OrderViewHolder viewHolder) {
        List datas = orderList.getDatas();
        if (datas == null || datas.size() <= 0) {
        } else {
            Object o = datas.get(0);
            if(!(o instanceof Order)) {
                viewHolder.orderRootContainer.setVisibility(View.GONE);
                viewHolder.noOrderView.setVisibility(View.VISIBLE);
                return;
            }
            Order order = (Order) o;

            // Goods rows are rebuilt on each bind.
            List<OrderGoods> ogs = order.getOrderGoods();
            viewHolder.ordersContainer.removeAllViews();
            if (ogs != null && ogs.size() > 0) {
                for (OrderGoods og : ogs) {
                    // Rows are inflated without a parent, and a null entry in the goods list is
                    // skipped, so there can be fewer rows than entries in ogs.
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_being_dealed_order_item,
                            null, false);
                    TextView goodsNameView = (TextView) layout.findViewById(R.id.goodsNameView);
                    TextView priceView = (TextView) layout.findViewById(R.id.priceView);
                    TextView goodsCountView = (TextView) layout.findViewById(R.id.goodsCountView);

                    if (og != null) {
                        goodsNameView.setText(og.getGoodsName());
                        // The price is shown as its raw value after a yuan sign, while the fee
                        // fields below pass through PackageUtils.interceptDecimal.
                        priceView.setText("￥" + og.getGoodsPrice());
                        goodsCountView.setText(og.getGoodsNum() + getString(R.string.purchase_unit));

                        viewHolder.ordersContainer.addView(layout);
                    }
                }
            }

            viewHolder.packageCostView.setText(PackageUtils.interceptDecimal(order.getMealFee()));
            viewHolder.distributionCostView.setText(PackageUtils.interceptDecimal(order.getSendFee()));
            String note = order.getNote();
            // An empty or missing note shows a fixed placeholder instead.
            viewHolder.extraInfoView.setText(StringUtils.isEmpty(note) ? "无" : note);

            // The total paid shown is the order's preferential price, not a sum of the goods and
            // fee fields.
            viewHolder.totalPayPriceView.setText(PackageUtils.interceptDecimal(order.getPreferentialPrice()));

            viewHolder.phoneView.setText(order.getReceivingPhone());
            viewHolder.customNameView.setText(order.getReceivingName());
            // Address and house number are joined with no separator.
            viewHolder.addressView.setText(order.getReceivingAddress() + order.getHouseNumber());
            viewHolder.receiveTimeView.setText(TimeUtils.getFormatTime(order.getMakeTime(), "yyyy-MM-dd HH:mm"));
            // Type 1 labels the time as delivery time; any other type labels it as appointment
            // time and hides the address row.
            if (orderType == 1) {
                viewHolder.receiveTimeText.setText("送达时间：");
            } else {
                viewHolder.receiveTimeText.setText("预约时间：");
                viewHolder.addressContainer.setVisibility(View.GONE);
            }
            //支付方式：1 支付宝支付， 2微信支付， 3分润支付， 4返现支付 5退款消费，其他为快捷支付
            switch (order.getPayType()) {
                case 1:
                    viewHolder.payWayView.setText("支付宝支付");
                    break;
                case 2:
                    viewHolder.payWayView.setText("微信支付");
                    break;
                case 3:
                    viewHolder.payWayView.setText("分润支付");
                    break;
                case 4:
                    viewHolder.payWayView.setText("返现支付");
                    break;
                case 5:
                    viewHolder.payWayView.setText("退款消费");
                    break;
                // Any pay type outside 1 to 5, including 0 or a negative value, shows as quick
                // payment.
                default:
                    viewHolder.payWayView.setText("快捷支付");
                    break;
            }
            // Only type 2 hides both fee rows; a type other than 1 or 2 keeps them while still
            // using the appointment label above.
            if (orderType == 2) {
                viewHolder.packageCostContainer.setVisibility(View.GONE);
                viewHolder.distributionCostContainer.setVisibility(View.GONE);
            }
            // Appending an empty string turns the id into a String for setText.
            viewHolder.orderNumberView.setText(order.getDmId()+"");
            // One listener holding this order serves the phone, name, takeOrderView and
            // cancelOrderView views, so each bind replaces it with one for the current head order.
            OrderActionClickListener orderActionListener = new OrderActionClickListener(this, viewHolder, order);
            viewHolder.phoneView.setOnClickListener(orderActionListener);
            viewHolder.customNameView.setOnClickListener(orderActionListener);
            viewHolder.takeOrderView.setEnabled(true);
            viewHolder.takeOrderView.setOnClickListener(orderActionListener);

            viewHolder.cancelOrderView.setEnabled(true);
            viewHolder.cancelOrderView.setOnClickListener(orderActionListener);
            // Undoes the no-order state that a placeholder bind may have left on this holder.
            viewHolder.orderRootContainer.setVisibility(View.VISIBLE);
            viewHolder.noOrderView.setVisibility(View.GONE);
        }
        DisplayImageOptions options = ImageOptionsUtils.getDisplayImageOptions(new ImageSize(DensityUtils.dip2px(60.0F), DensityUtils.dip2px(50.0F)));
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.seller_order_img_default, viewHolder.imageView, options);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before the request goes out, because the 1009 response writes into
        // orderList. The loading view stays up until a 1009 reply hides it.
        setupRecyclerView();
        activity.showLoadingView(true);
        // Asks for page 1 with pageSize and orderType; the 1009 reply's orders become the whole
        // queue.
        ApiClient.getHttpUtils().getPersonOrderList(getClass().getSimpleName(), 1, pageSize, orderType, this);
    }

    /**
     * Holds every view of the single order card, looked up by id from rootView once; bindOrder
     * rewrites their contents on each bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ordersContainer; //订单容器
        private LinearLayout addressContainer; //送达地址容器
        private TextView packageCostView; //包装费
        private TextView distributionCostView;//配送费
        private TextView extraInfoView;//备注
        private TextView totalPayPriceView;//实付金额
        TextView phoneView; //电话
        private TextView customNameView;//收货人
        private TextView addressView;//送达地点
        private TextView receiveTimeText; //送达时间文字
        private TextView receiveTimeView;//送达时间
        private TextView payWayView;//支付方式
        private TextView orderNumberView;//订单号
        private ImageView imageView;//无订单图片
        private LinearLayout noOrderView; //无订单视图
        private LinearLayout orderRootContainer;
        Button takeOrderView; //接单
        Button cancelOrderView; //取消订单
        private LinearLayout packageCostContainer; //包装容器
        private LinearLayout distributionCostContainer; //配送容器

        public OrderViewHolder(View rootView) {
            super(rootView);
            ordersContainer = (LinearLayout) rootView.findViewById(R.id.ordersContainer);
            addressContainer = (LinearLayout) rootView.findViewById(R.id.addressContainer);
            packageCostView = (TextView) rootView.findViewById(R.id.packageCostView);
            distributionCostView = (TextView) rootView.findViewById(R.id.distributionCostView);
            extraInfoView = (TextView) rootView.findViewById(R.id.extraInfoView);
            totalPayPriceView = (TextView) rootView.findViewById(R.id.totalPayPriceView);
            phoneView = (TextView) rootView.findViewById(R.id.phoneView);
            customNameView = (TextView) rootView.findViewById(R.id.customNameView);
            addressView = (TextView) rootView.findViewById(R.id.addressView);
            receiveTimeText = (TextView) rootView.findViewById(R.id.receiveTimeText);
            receiveTimeView = (TextView) rootView.findViewById(R.id.receiveTimeView);
            payWayView = (TextView) rootView.findViewById(R.id.payWayView);
            orderNumberView = (TextView) rootView.findViewById(R.id.orderNumberView);
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            noOrderView = (LinearLayout) rootView.findViewById(R.id.noOrderView);
            orderRootContainer = (LinearLayout) rootView.findViewById(R.id.orderRootContainer);
            takeOrderView = (Button) rootView.findViewById(R.id.takeOrderView);
            cancelOrderView = (Button) rootView.findViewById(R.id.cancelOrderView);
            packageCostContainer = (LinearLayout) rootView.findViewById(R.id.packageCostContainer);
            distributionCostContainer = (LinearLayout) rootView.findViewById(R.id.distributionCostContainer);

        }
    }
    /**
     * Rebuilds the one-item data set from orders. Example: three orders give a list holding
     * orders[0] and a reported count of 3; null or zero orders give a list holding one plain
     * Object and a count of 0, which bindOrder turns into the no-order view. The refreshing flag
     * set at the end is cleared by updateView when this runs from onNetworkResponse.
     */
    final void refreshList(){
        int orderCount = 0;
        if(orders!=null&&orders.size()>0){
            orderCount = orders.size();
            List list = new ArrayList();
            list.add(orders.get(0));
            orderList.setDatas(list);
        }
        // The host gets the full number of queued orders, not the single one displayed, and only
        // when it is an ActivitySellerTakeoutOrder.
        if(activity instanceof ActivitySellerTakeoutOrder){
            ActivitySellerTakeoutOrder takeoutOrder = (ActivitySellerTakeoutOrder)activity;
            takeoutOrder.setOrderCount(orderCount);
        }
        if(orderCount==0){
            // 占位数据，用于显示无订单视图
            List list = new ArrayList();
            list.add(new Object());
            orderList.setDatas(list);
        }
        orderList.setRefreshing(true);
        orderList.notifyDataSetChanged();
    }
    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        // A detached fragment ignores the reply entirely, including the loading-view and
        // refresh-indicator updates below.
        if(isDetached()){
            return;
        }
        int code = response.getCode();
        if (code == 0) {
            switch (requestId) {
                // A successful 15 or 16 reply removes the head order so refreshList shows the next
                // one; once the queue is empty it shows the placeholder.
                case 15:
                case 16:
                    if (orders != null && orders.size() > 0) {
                        orders.remove(0);
                    }
                    refreshList();
                    break;
                case 1009: //订单列表
                    if(activity!=null){
                        activity.showLoadingView(false);
                    }
                    // Replaces rather than appends: each successful order-list reply becomes the
                    // whole queue.
                    orders = response.getObjectList(Order.class);
                    refreshList();
                    loading = false;
                    break;
                default:
                    break;
            }
        } else {
            switch (requestId) {
                case 1009:
                    if(activity!=null){
                        activity.showLoadingView(false);
                    }
                    loading = false;
                    // On a failed order-list request the previous data stays in the list.
                    orderList.setRefreshing(true);
                    break;
                default:
                    break;
            }
            // Every failed reply, whatever its request id, shows a toast with the message mapped
            // to its code in Constants.ERROR_MESSAGES.
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(code));
        }

        // Runs after both branches, so the refreshing flag set by refreshList or by the error path
        // above ends up cleared.
        updateView();
    }

    /**
     * Ends the list's refresh indicator once a response has been handled.
     */
    final void updateView() {
        if (orderList != null) {
            orderList.setRefreshing(false);
        }
    }

    /**
     * Builds a fresh toolbar config only while the fragment is visible, so a hidden instance
     * leaves the toolbar alone. Type 1 gets the takeout title and any other type the reservation
     * title.
     */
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

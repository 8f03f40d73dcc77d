/*
 * Shows one order, passed as the serialized "order" argument, as scrolling text with a button that
 * opens its status history. newInstance stores showType and the order in the arguments.
 * onCreateView reads the order back and builds the views, and onActivityCreated sets the title and
 * calls refresh to fill the text. The status fragment is created on the first tap and shown again
 * on later taps.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.model.OrderGoods;

/**
 * 订单详情：订单信息、商品列表，可查看订单状态记录
 */
public class FragmentMyOrder extends FragmentBase implements ActivityBase.ActivityTouchListener {

    private Order order;
    private TextView detailText;
    /**
     * Null until the first status tap. After that the same instance is shown again instead of a
     * new one being added.
     */
    private FragmentOrderStatus statusFragment;

    public static FragmentMyOrder newInstance(int showType, Order order) {
        FragmentMyOrder fragment = new FragmentMyOrder();
        Bundle args = new Bundle();
        args.putInt("showType", showType);
        args.putSerializable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because refresh needs both order and detailText, and both are set in this
        // method before onActivityCreated calls it.
        order = (Order) getArguments().getSerializable("order");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        detailText = new TextView(inflater.getContext());
        detailText.setPadding(24, 24, 24, 24);
        Button statusButton = new Button(inflater.getContext());
        statusButton.setText("订单状态");
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusFragment == null) {
                    // First tap: builds the status page for the order's dmId, gives it its title
                    // and this fragment as back target, and adds it to the container that holds
                    // this fragment (getId()).
                    statusFragment = FragmentOrderStatus.newInstance(order.getDmId());
                    statusFragment.setTitleAndBackListener("订单状态", FragmentMyOrder.this);
                    setFragmentNext(statusFragment);
                    addFragment(getId(), statusFragment);
                } else {
                    showFragment(statusFragment, false);
                }
            }
        });
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(detailText);
        // Zero height with weight 1 lets the scroll view take all the space above the button.
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(statusButton);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = getString(R.string.order_detail);
        refresh();
    }

    /**
     * 重新显示订单信息
     */
    final void refresh() {
        // Either is null if this runs before onCreateView, and then nothing is shown.
        if (order == null || detailText == null) return;
        StringBuilder text = new StringBuilder();
        text.append("订单号：").append(order.getDmId())
                .append("\n下单时间：").append(TimeUtils.getFormatTime(order.getCrtime(), "yyyy-MM-dd HH:mm"))
                .append("\n订单金额：￥").append(order.getOrderPrice());
        // Buyer, receiver (with phone and address), note and goods are appended only when present.
        // Each goods line reads name, " x", count, two spaces, ￥ and price, for example "Tea x2
        // ￥10".
        if (order.getUser() != null) text.append("\n买家：").append(order.getUser().getNickname());
        if (order.getReceivingName() != null) {
            text.append("\n收货人：").append(order.getReceivingName()).append(" ").append(order.getReceivingPhone())
                    .append("\n地址：").append(order.getReceivingAddress());
        }
        if (order.getNote() != null) text.append("\n备注：").append(order.getNote());
        if (order.getOrderGoods() != null) {
            text.append("\n");
            for (OrderGoods goods : order.getOrderGoods()) {
                text.append("\n").append(goods.getGoodsName()).append(" x").append(goods.getGoodsNum())
                        .append("  ￥").append(goods.getGoodsPrice());
            }
        }
        detailText.setText(text);
    }

    @Override
    public boolean onActivityDispatchTouchEvent(MotionEvent ev) {
        // Always returns false and does nothing with the event.
        return false;
    }
}

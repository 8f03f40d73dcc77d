/*
 * Creates the pull-to-refresh order list for a seller screen, with rows built in code rather than
 * inflated. Binding fills one OrderHolder per row from the view's getDatas() and attaches a click
 * listener. That listener passes the tapped view and its order to OnOrderListListener, which also
 * receives every refresh and load-more request.
 */
package com.brivevex.tutushop.ui.customeview;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * Builds the pull-to-refresh list of a seller's orders. Each row shows the order's time, buyer
 * and price and a message button (R.id.message_btn); taps, pulls and load-more go to the
 * OnOrderListListener.
 */
public class OrderListViewBuilder {

    /**
     * onClick gets the tapped view, so callers can compare its id with R.id.message_btn to tell a
     * button tap from a row tap.
     */
    public interface OnOrderListListener<T> {
        void onClick(View view, T item);

        void onLoadMore();

        void onRefresh();
    }

    private final ActivityBase activity;
    private final OnOrderListListener<Order> listener;

    public OrderListViewBuilder(ActivityBase activity, OnOrderListListener<Order> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * @param canLoadMore whether reaching the end asks for the next page
     */
    public PullToRefreshRecyclerView<Order> getPullToRefreshRecyclerView(boolean canLoadMore) {
        // Each call creates a separate list view that shares this builder's activity and listener.
        OrderRecyclerView view = new OrderRecyclerView();
        // setCanLoadMore also redraws the list and clears the base class's loading state.
        view.setCanLoadMore(canLoadMore);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView userText;
        TextView priceText;
        Button messageButton;

        OrderHolder(View itemView) {
            super(itemView);
        }
    }

    class OrderRecyclerView extends PullToRefreshRecyclerView<Order> {

        OrderRecyclerView() {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            // Each row is a vertical LinearLayout, padded 12dp on every side, that holds time,
            // buyer, price and the message button in that order.
            int padding = DensityUtils.dip2px(12);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            OrderHolder holder = new OrderHolder(row);
            holder.timeText = new TextView(activity);
            holder.userText = new TextView(activity);
            holder.priceText = new TextView(activity);
            holder.priceText.setTextColor(Color.parseColor("#ff2e4a"));
            holder.messageButton = new Button(activity);
            // The fixed id is what lets the listener's onClick tell the button apart from the row.
            holder.messageButton.setId(R.id.message_btn);
            holder.messageButton.setText("联系买家");
            row.addView(holder.timeText);
            row.addView(holder.userText);
            row.addView(holder.priceText);
            row.addView(holder.messageButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindBaseViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (position < 0 || position >= getDatas().size()) {
                return;
            }
            Order order = getDatas().get(position);
            OrderHolder holder = (OrderHolder) viewHolder;
            holder.timeText.setText(TimeUtils.getFormatTime(order.getCrtime(), "yyyy.MM.dd HH:mm"));
            String name = order.getReceivingName();
            // Falls back to the buyer's nickname when the order has no receiving name, and to an
            // empty string when neither exists.
            if (name == null && order.getUser() != null) {
                name = order.getUser().getNickname();
            }
            holder.userText.setText(name == null ? "" : name);
            // The price is appended exactly as getOrderPrice() returns it, after the ￥ sign.
            holder.priceText.setText("￥" + order.getOrderPrice());
            // A new listener is made on each bind because a recycled holder must report the order
            // now at its position; the row and the button share it.
            OrderClickListener click = new OrderClickListener(order);
            holder.itemView.setOnClickListener(click);
            holder.messageButton.setOnClickListener(click);
        }

        @Override
        public int getBaseItemViewType(int position) {
            return 0;
        }

        @Override
        public void onRefreshing() {
            // Refresh and load-more go straight to the listener, which must end them through the
            // list's own methods before another load-more can start.
            listener.onRefresh();
        }

        @Override
        public void onLoadMore() {
            listener.onLoadMore();
        }
    }

    class OrderClickListener implements View.OnClickListener {
        final Order order;

        OrderClickListener(Order order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v, order);
        }
    }
}

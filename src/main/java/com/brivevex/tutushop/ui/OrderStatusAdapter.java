/*
 * Timeline adapter for an order's status log. Each row shows a ball icon with a connector line
 * above and below it. The first row drops its upper line and gets a top margin on the ball, and
 * the last row drops its lower line and gets the light ball. A refresh reloads from page 1 through
 * FragmentOrderStatus.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.OrderStatusLog;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.sql.Date;

class OrderStatusAdapter extends PullToRefreshRecyclerView<OrderStatusLog> {
    final FragmentOrderStatus status;
    OrderStatusAdapter(FragmentOrderStatus fragmentOrderStatus, Context context) {
        super(context);
        this.status=fragmentOrderStatus;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getDatas() == null || position >= getDatas().size())
            return;

        OrderStatusLog log = getDatas().get(position);
        if (log == null)
            return;

        FragmentOrderStatus.OrderStatusViewHolder viewHolder= (FragmentOrderStatus.OrderStatusViewHolder) holder;
        // Both lines are reset to visible before the first-row and last-row rules apply, so each
        // bind starts from the same state.
        viewHolder.firstLogLine.setVisibility(View.VISIBLE);
        viewHolder.secondLogLine.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.firstLogLine.setVisibility(View.GONE);
            // The first row's ball gets a 15 pixel top margin, and its other margins are set to 0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.ballView.getLayoutParams();
            params.setMargins(0, 15, 0, 0);
            viewHolder.ballView.setLayoutParams(params);
        }
        // With 3 logs, position 2 is last, so it gets the light ball and no lower line, while
        // positions 0 and 1 get the dark ball. With a single log, position 0 is both first and
        // last and shows neither line.
        if (position == getDatas().size() - 1) {
            viewHolder.ballView.setImageResource(R.drawable.order_status_log_ball_light);
            viewHolder.secondLogLine.setVisibility(View.GONE);
        } else
            viewHolder.ballView.setImageResource(R.drawable.order_status_log_ball_dark);
        // log.getTime() is treated as epoch milliseconds through java.sql.Date and formatted with
        // the fragment's dateFormat.
        viewHolder.timeView.setText(status.dateFormat.format(new Date(log.getTime())));
        viewHolder.contentView.setText(log.getTitle());
        viewHolder.descView.setText(log.getNote());

    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(status.activity).inflate(R.layout.fragment_order_status_log_item, parent, false);
        return new FragmentOrderStatus.OrderStatusViewHolder(itemView);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefreshing() {
        status.page = 1;
        status.loadOrderStatus();
    }

    @Override
    public int getBaseItemViewType(int position) {
        return position;
    }
}

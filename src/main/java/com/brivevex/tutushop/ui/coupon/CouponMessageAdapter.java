/*
 * Feeds the coupon message list by binding each Coupon in the owning ActivityCouponMessage's
 * coupons list to that activity's MessageHolder views. It holds no paging state of its own.
 * Pull-to-refresh resets the activity's shared pageIndex to 1 and calls loadMessages with 2 as the
 * second argument. Load-more bumps pageIndex by one and calls it with 3.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class CouponMessageAdapter extends PullToRefreshRecyclerView<Coupon> {
    final ActivityCouponMessage messageActivity;
    CouponMessageAdapter(ActivityCouponMessage messageActivity, Context context) {
        super(context);
        this.messageActivity = messageActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(messageActivity.context).inflate(R.layout.coupon_message_item_layout, null);
        // MessageHolder is an inner class of ActivityCouponMessage, so it needs the activity as
        // its enclosing instance.
        return messageActivity.new MessageHolder(view);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityCouponMessage.MessageHolder itemHolder = (ActivityCouponMessage.MessageHolder) holder;
        // With no data loaded yet, the holder is left untouched rather than risking an index
        // error.
        if (messageActivity.coupons == null || messageActivity.coupons.size() <= 0) return;
        // The position indexes straight into the activity's list, so that list must stay in step
        // with what the base class reports.
        Coupon coupon = messageActivity.coupons.get(position);
        itemHolder.titleView.setText(coupon.getName());
        itemHolder.timeView.setText(TimeUtils.getFormatTime(coupon.getCrtime(), "MM月dd日 HH:mm"));
        itemHolder.explainView.setText(coupon.getExplainTxt());
        ImageLoader.getInstance().displayImage(coupon.getUser().getHeadimg(), itemHolder.avatarView);
    }

    @Override
    public void onRefreshing() {
        messageActivity.pageIndex = 1;
        messageActivity.loadMessages(messageActivity.pageIndex, 2);
    }

    @Override
    public void onLoadMore() {
        messageActivity.pageIndex = messageActivity.pageIndex + 1;
        messageActivity.loadMessages(messageActivity.pageIndex, 3);
    }
}

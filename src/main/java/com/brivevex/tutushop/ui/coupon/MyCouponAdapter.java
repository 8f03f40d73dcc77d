/*
 * Binds the user's claimed coupons from ActivityMyCoupon's coupons list into a pull-to-refresh
 * recycler view, and turns refresh and load-more gestures into loadCoupons calls on that activity.
 * Each bound row gets a fresh MyCouponItemClickListener for its UserCoupon. The row fields are
 * filled from the nested Coupon and its seller. Paging state lives in the activity's page field,
 * which this adapter resets and advances.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class MyCouponAdapter extends PullToRefreshRecyclerView<UserCoupon> {

    /**
     * Owning screen, which supplies the list, context, text filtering, page counter and the inner
     * CouponViewHolder class.
     */
    final ActivityMyCoupon activity;

    MyCouponAdapter(final ActivityMyCoupon activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActivityMyCoupon.CouponViewHolder mHolder = (ActivityMyCoupon.CouponViewHolder) holder;
        // The row reads from activity.coupons by position, so that list must hold at least
        // position+1 entries when binding runs.
        final UserCoupon userCoupon = activity.coupons.get(position);
        // The listener is replaced on every bind because a recycled holder would otherwise keep
        // the previous row's coupon.
        mHolder.rootView.setOnClickListener(new MyCouponItemClickListener(this,
                userCoupon));
        final Coupon item = userCoupon.getCoupon();
        // A UserCoupon without a nested Coupon gets its click listener, but none of its text
        // fields are set here.
        if (item != null) {
            CouponIconManager.getInstance().setCouponIcon(item.getType(),
                    mHolder.typeView);
            mHolder.nameText.setText(activity.filterText(item.getName()));
            mHolder.timeText.setText("有效期："
                    + TimeUtils.getFormatTime(item.getEndTime(),
                    "yyyy-MM-dd HH:mm"));
            mHolder.moneyText.setText(activity.filterText(item.getMeasure()));
            mHolder.sellerText.setText("商　家："
                    + (item.getUser() != null ? activity.filterText(item.getUser().getNickname()) : ""));
            CouponStatusHelper.setPersonalCouponStatus(activity.context,
                    mHolder.statusText, userCoupon);
            // The address is filled only when seller, region and address all exist, and it is the
            // region text followed directly by the address with no separator; otherwise the field
            // is cleared.
            if (item.getUser() != null
                    && item.getUser().getUserRegion() != null
                    && item.getUser().getUserRegion().getAddress() != null) {
                mHolder.addressText.setText(activity.filterText(item.getUser()
                        .getUserRegion().getRegion())
                        + activity.filterText(item.getUser().getUserRegion()
                        .getAddress()));
            } else {
                mHolder.addressText.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity.context).inflate(
                R.layout.activity_my_coupon_item, parent, false);
        // CouponViewHolder is an inner class of ActivityMyCoupon, so it is created through the
        // activity instance.
        return activity.new CouponViewHolder(v);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public void onLoadMore() {
        // The page counter is advanced before the call, so from page 1 the next load asks for page
        // 2, with 3 as the second argument.
        activity.loadCoupons(++activity.page, 3);
    }

    @Override
    public void onRefreshing() {
        // A refresh restarts at page 1 and calls loadCoupons with 2 as the second argument.
        activity.page = 1;
        activity.loadCoupons(activity.page, 2);
    }
}

/*
 * Binds the activity's coupon list into pull-to-refresh list rows and hands paging back to the
 * activity. Row data is read from activity.coupons and the page counter lives in
 * activity.pageIndex, so the adapter keeps no list or counter of its own. A refresh resets the
 * counter to 1 before loading. A load-more increments it first, so the counter always names the
 * page being requested.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.wigdet.SingleButtonDialog;

class CouponPackageAdapter extends PullToRefreshRecyclerView<Coupon> {
    /**
     * Owning activity, which supplies the coupon list, page counter, loader, context and text
     * helper used below.
     */
    final ActivityCouponPackage activity;
    SingleButtonDialog dataHelper;

    CouponPackageAdapter(ActivityCouponPackage activityCouponPackage, Context context) {
        super(context);
        activity = activityCouponPackage;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder convertView, int position) {
        ActivityCouponPackage.CouponViewHolder holder = (ActivityCouponPackage.CouponViewHolder) convertView;
        // Positions at or beyond the coupon count, and null entries, leave the row's views
        // untouched.
        if (position < activity.coupons.size()) {
            Coupon coupon = activity.coupons.get(position);
            if (coupon != null) {
                // A fresh listener per bind captures this row's coupon and position, so a recycled
                // row never acts on the coupon it showed before.
                holder.itemLayout.setOnClickListener(new CouponItemClickListener(this, coupon, position));
                holder.nameView.setText(activity.safeText(coupon.getName()));
                // Revoked coupons show the revocation time instead of the expiry date
                if (coupon.getPublishStatus() == 2 && coupon.getUndoTime() != 0) {
                    holder.timeView.setText("撤销时间: " + TimeUtils.getFormatTime(coupon.getUndoTime(), "yyyy.MM.dd HH:mm"));
                } else {
                    holder.timeView.setText("有效期：" + TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
                }
                // Type is compared with the enum ordinal, so reordering CouponType's constants
                // changes which coupons get the 折 suffix. Every other type is shown as a 元 amount.
                if (coupon.getType() != CouponType.DISCOUNT.ordinal()) {
                    holder.priceView.setText(activity.safeText(coupon.getMeasure()) + "元");
                } else {
                    holder.priceView.setText(activity.safeText(coupon.getMeasure()) + "折");
                }
                CouponStatusHelper.setYCouponStatus(activity.activityContext, holder.statusView, coupon);
                // Region and address are joined with no separator, and the text is set only when
                // both the user and the user's region are present.
                if (!(coupon.getUser() == null || coupon.getUser().getUserRegion() == null)) {
                    holder.regionView.setText(activity.safeText(coupon.getUser().getUserRegion().getRegion()) + activity.safeText(coupon.getUser().getUserRegion().getAddress()));
                }
                CouponIconManager.getInstance().setCouponIcon(coupon.getType(), holder.iconView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewtype) {
        // Every row uses the same item layout, inflated without attaching so that RecyclerView can
        // add it itself.
        return activity.new CouponViewHolder(LayoutInflater.from(activity.activityContext).inflate(R.layout.activity_seller_coupon_item_v2_1, parent, false));
    }

    @Override
    public int getBaseItemViewType(int position) {
        // A single view type matches the single holder kind created above.
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Passes 3 where refresh passes 2, and that is the only difference between the two
        // loadCoupons calls.
        activity.pageIndex++;
        activity.loadCoupons(activity.pageIndex, 3);
    }

    @Override
    public void onRefreshing() {
        // Refresh restarts at page 1, so a following load-more asks for page 2.
        activity.pageIndex = 1;
        activity.loadCoupons(activity.pageIndex, 2);
    }
}

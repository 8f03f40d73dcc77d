/*
 * Lists coupon templates from the owning ActivityCreateCouponType in a pull-to-refresh
 * RecyclerView, binding each row's name, rules string and type icon. Every row uses one view type
 * and a CouponViewHolder that is an inner class of the activity. Tapping a row hands off to
 * CouponTypeClickListener, which picks a creation screen from the coupon's type. Refreshing
 * fetches nothing; it only ends the spinner and hides the footer.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class CouponTypeAdapter extends PullToRefreshRecyclerView<Coupon> {

    final ActivityCreateCouponType typeActivity;

    CouponTypeAdapter(ActivityCreateCouponType typeActivity, Context context) {
        super(context);
        this.typeActivity=typeActivity;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityCreateCouponType.CouponViewHolder realHolder = (ActivityCreateCouponType.CouponViewHolder) holder;
        // The row's position is used directly as an index into the activity's coupons list, so
        // that list must cover every position the adapter binds.
        Coupon coupon = typeActivity.coupons.get(position);
        realHolder.nameText.setText(coupon.getName());
        realHolder.ruleText.setText(coupon.getRulesString());
        //图标
        CouponIconManager.getInstance().setCouponIcon(coupon.getType(), realHolder.typeView);
        // A new listener per bind captures this row's Coupon, so a recycled view never keeps a
        // stale coupon.
        realHolder.itemView.setOnClickListener(new CouponTypeClickListener(this,coupon));
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(typeActivity.activityContext)
                .inflate(R.layout.activity_coupon_style_list_item, parent,
                        false);
        // CouponViewHolder is a non-static inner class of the activity, which is why it is created
        // with the typeActivity.new qualifier.
        return typeActivity.new CouponViewHolder(view);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefreshing() {
        // There is nothing to fetch, so the refreshing state is cleared at once and the footer
        // stays hidden.
        typeActivity.couponList.setRefreshing(false);
        typeActivity.couponList.setFooterViewVisiable(false);
    }
}

/*
 * Pull-to-refresh list for the user's coupon package. It builds coupon_package_item rows through
 * the fragment's CouponViewHolder and asks the fragment to load pages, keeping the page number in
 * fragment.pageIndex.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 我的优惠券列表
 */
class CouponRecyclerView extends PullToRefreshRecyclerView<Coupon> {
    final FragmentCouponPackage fragment;

    CouponRecyclerView(FragmentCouponPackage fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return fragment.new CouponViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_package_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        FragmentCouponPackage.CouponViewHolder couponHolder = (FragmentCouponPackage.CouponViewHolder) holder;
        // Rows are read from fragment.couponList while the row count comes from getDatas(), so
        // couponList must hold at least as many entries.
        Coupon coupon = fragment.couponList.get(position);
        couponHolder.nameText.setText(coupon.getName());
        couponHolder.expireText.setText("有效期：" + TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
        // Shop name, address and avatar are set only when the coupon has a user.
        if (coupon.getUser() != null) {
            couponHolder.shopText.setText(coupon.getUser().getNickname());
            couponHolder.addressText.setText(coupon.getUser().getAddress());
            ImageLoader.getInstance().displayImage(coupon.getUser().getHeadimg(), couponHolder.headImage);
        }
    }

    @Override
    public void onRefreshing() {
        // A pull starts again from page 1. The second argument is 2 here and 3 for load-more,
        // which tells the two kinds of request apart.
        fragment.pageIndex = 1;
        fragment.loadCoupons(fragment.pageIndex, 2);
    }

    @Override
    public void onLoadMore() {
        // Increments before the call, so after page 1 the request is for page 2.
        fragment.loadCoupons(++fragment.pageIndex, 3);
    }
}

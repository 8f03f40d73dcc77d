/*
 * Pull-to-refresh list of a coupon's claim records. It passes row binding and paging to
 * FragmentGetTickertDetail and shares that fragment's pageIndex.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.CouponUser;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 领取记录列表：第 0 行是优惠券信息，其余为领取的用户
 */
class CouponUserAdapter extends PullToRefreshRecyclerView<CouponUser> {
    final FragmentGetTickertDetail fragment;

    CouponUserAdapter(FragmentGetTickertDetail fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getBaseItemViewType(int position) {
        // The header takes one of the positions counted in getDatas(): a data list of size 4 shows
        // the header and 3 user rows.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.get_coupon_detail_header : R.layout.get_coupon_detail_item;
        // The holder gets the view type along with the inflated header or item layout.
        return fragment.new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        fragment.bindItemHolder(position, (FragmentGetTickertDetail.DetailHolder) holder);
    }

    @Override
    public void onRefreshing() {
        fragment.pageIndex = 1;
        // Refresh resets to page 1 with argument 2; load-more increments first, so after page 1 it
        // asks for page 2 with argument 3.
        fragment.loadCouponDrawList(fragment.pageIndex, 2);
    }

    @Override
    public void onLoadMore() {
        fragment.loadCouponDrawList(++fragment.pageIndex, 3);
    }
}

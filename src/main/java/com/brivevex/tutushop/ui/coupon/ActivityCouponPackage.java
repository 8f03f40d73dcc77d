/*
 * Lists the coupons returned by getSellerCreateCouponList and takes back edits from a detail page.
 * onCreate reads "selectCoupon" into shareMode, points coupons and couponList at the adapter's
 * data list, and loads page 1. onNetworkResponse replaces the list for types 1 and 2 and appends
 * for type 3. onActivityResult writes a coupon returned with request code 5 back at
 * selectedPosition, so that index must be set to the opened row before the detail page starts.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;

import java.util.List;

/**
 * 商家的优惠券包；"selectCoupon" 为 true 时点选优惠券发送到当前会话
 */
public class ActivityCouponPackage extends ActivityBase {

    Context context;
    int pageIndex = 1;
    List<Coupon> coupons;
    /**
     * The same list object as coupons, assigned together in onCreate.
     */
    List<Coupon> couponList;
    /**
     * The row index that onActivityResult overwrites. It must still be within coupons when the
     * result arrives, or set throws.
     */
    int selectedPosition;
    boolean shareMode;
    boolean editMode;
    private CouponPackageAdapter couponListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        shareMode = getIntent().getBooleanExtra("selectCoupon", false);
        setToolbarMiddleTitle(getString(R.string.myCoupon));
        couponListView = new CouponPackageAdapter(this, this);
        coupons = couponList = couponListView.getDatas();
        addContentView(couponListView);
        loadCoupons(pageIndex, 1);
    }

    final String safeText(String text) {
        return StringUtils.filterString(text, getString(R.string.no_input));
    }

    /**
     * requestType 1、2 替换列表，3 追加
     */
    final void loadCoupons(int page, int requestType) {
        ApiClient.getHttpUtils().getSellerCreateCouponList(page, requestType, this);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        couponListView.setRefreshing(false);
        if (response.getCode() != 0) return;
        List<Coupon> list = response.getObjectList(Coupon.class);
        // Any type other than 3 replaces the list. For example, a reply of 5 items to type 2
        // leaves exactly those 5.
        if (requestType != 3) coupons.clear();
        if (list != null) coupons.addAll(list);
        // Load-more stays on only while pages keep returning items.
        couponListView.setCanLoadMore(list != null && !list.isEmpty());
        couponListView.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页返回修改后的优惠券
        if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.getSerializableExtra(couponTag) != null) {
            // Replaces the entry in place rather than reloading, so list order and paging stay as
            // they were.
            coupons.set(selectedPosition, (Coupon) data.getSerializableExtra(couponTag));
            couponListView.notifyDataSetChanged();
        }
    }

    /**
     * itemLayout is the row view itself. The other views are looked up from it once, by id.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        final View itemLayout;
        final TextView nameView;
        final TextView timeView;
        final TextView priceView;
        final TextView regionView;
        final TextView statusView;
        final View iconView;

        CouponViewHolder(View view) {
            super(view);
            itemLayout = view;
            nameView = (TextView) view.findViewById(R.id.coupon_name);
            timeView = (TextView) view.findViewById(R.id.couponTime);
            priceView = (TextView) view.findViewById(R.id.coupon_money);
            regionView = (TextView) view.findViewById(R.id.coupon_address);
            statusView = (TextView) view.findViewById(R.id.coupon_status);
            iconView = view.findViewById(R.id.couponType);
        }
    }
}

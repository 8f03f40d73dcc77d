/*
 * Shows the seller's coupon list in a pull-to-refresh recycler, and switches to an empty-state
 * layout when the server returns no coupons. onActivityCreated asks ApiClient for page 1 as a
 * refresh, builds a CouponRecyclerView and keeps the list it returns in couponList. The reply
 * arrives in onNetworkResponse, which branches on the request type passed to loadCoupons. Refresh
 * and reload replace the list contents, while load-more appends to them. Every branch ends by
 * stopping the refresh indicator and notifying the recycler.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

public class FragmentCouponPackage extends FragmentBase {
    private TextView emptyText;
    private LinearLayout emptyLayout;
    private PullToRefreshRecyclerView<Coupon> couponRecycler;
    /**
     * Holds the list returned by the recycler's getDatas; the response handlers clear or extend it
     * and then call notifyDataSetChanged so the view picks up the change.
     */
    List<Coupon> couponList;
    /**
     * Page number passed to loadCoupons; onResume sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * Request-type codes sent with each request and matched in onNetworkResponse to decide whether
     * results replace or extend the list.
     */
    private final int typeRefresh = 1;
    private final int typeReload = 2;
    private final int typeLoadMore = 3;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.fragmentMyCouponContainer);
        loadCoupons(pageIndex, typeRefresh);
        emptyText = (TextView) container.findViewById(R.id.txt_data_empty);
        emptyLayout = (LinearLayout) container.findViewById(R.id.layout_data_empty);
        emptyText.setText(R.string.tip_promotion_coupon_empty);


        // couponList is taken from the new recycler right away, so the response handlers work on
        // the list the recycler returns.
        couponRecycler = new CouponRecyclerView(this, activity);
        couponList = couponRecycler.getDatas();
        container.addView(couponRecycler);
    }


    void loadCoupons(int pageIndex, int requestType) {

        // Passes the fragment as the callback, so the result comes back in onNetworkResponse with
        // this same requestType.
        ApiClient.getHttpUtils().getSellerCreateCouponList(pageIndex, requestType, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        LogUtils.d(tag, "onResume");
        activity.setToolbarMiddleTitle(R.string.myCoupon);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int code = response.getCode();
        // Code 0 is success; any other code is looked up in Constants.ERROR_MESSAGES for the
        // toast.
        if (code == 0) {
            switch (requestType) {
                case typeRefresh:
                case typeReload:
                    List<Coupon> coupons = response.getObjectList(Coupon.class);
                    LogUtils.i(tag,""+coupons);
                    // A non-empty result shows the recycler and hides the empty layout; a null or
                    // empty result does the reverse.
                    if (coupons != null && coupons.size() > 0) {
                        couponRecycler.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        couponRecycler.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // Load more stays on only while the last reply had items: 10 coupons turns it
                    // on, 0 or null turns it off.
                    if (coupons == null) {
                        couponRecycler.setCanLoadMore(false);
                    } else {
                        couponRecycler.setCanLoadMore(coupons.size() > 0);
                    }
                    // The list is replaced only when items came back, so an empty reply leaves the
                    // old entries in couponList while the recycler is hidden.
                    if (coupons != null && coupons.size() > 0) {
                        if (couponList != null) {
                            couponList.clear();
                            couponList.addAll(coupons);
                        }
                    }
                    LogUtils.i("TEST", "获取到的优惠券列表： " + response.getObjectList(Coupon.class));
                    couponRecycler.setRefreshing(false);
                    couponRecycler.notifyDataSetChanged();
                    break;
                case typeLoadMore:
                    // Appends the next page to the entries already shown; a null or empty page
                    // only turns load more off.
                    List<Coupon> couponsList = response.getObjectList(Coupon.class);
                    if (couponsList == null) {
                        couponRecycler.setCanLoadMore(false);
                    } else {
                        couponRecycler.setCanLoadMore(couponsList.size() > 0);
                        if (couponsList.size() > 0) {
                            if (couponList != null) {
                                couponList.addAll(couponsList);
                            }
                        }
                    }
                    couponRecycler.setRefreshing(false);
                    couponRecycler.notifyDataSetChanged();
                    break;
            }
        } else {
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
            // Stops the refresh indicator on failure too, so it does not keep spinning.
            couponRecycler.setRefreshing(false);
            couponRecycler.notifyDataSetChanged();
        }
    }

    // View中会使用到内部的View必须在这里注册并实例化下内部的view.

    /**
     * 优惠券 RecyclerView 的ViewHolder 实例
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView shopText;
        public TextView addressText;
        public TextView expireText;
        public ImageView headImage;
        /**
         * Assigned once in the constructor, as Java requires for a final field.
         */
        final View cardView;

        /**
         * Looks up each child view by id once, so the item's views are reached through these
         * fields afterwards.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.headImageView);
            nameText = (TextView) itemView.findViewById(R.id.tvCouponName);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress);
            shopText = (TextView) itemView.findViewById(R.id.tvShopsName);
            expireText = (TextView) itemView.findViewById(R.id.tvExpireTime);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

}

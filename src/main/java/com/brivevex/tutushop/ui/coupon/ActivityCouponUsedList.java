/*
 * Shows who used a coupon. It requests the claim list for couponId and keeps only entries whose
 * useStatus equals the ordinal of COUPON_STATUS.USED. The first load uses request type 100, which
 * clears the list, and any other type appends.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;

import java.util.List;

/**
 * 优惠券使用记录：领取记录中已使用（useStatus 1）的用户
 */
public class ActivityCouponUsedList extends ActivityBase {

    int pageNumber = 1;
    /**
     * 48 dp converted by DimenUtils.dp2px and truncated to int, computed once per activity
     * instance.
     */
    int imageSize = (int) DimenUtils.dp2px(48);
    List<UserCoupon> userCoupons;
    private CouponUsedAdapter usedListView;
    private long couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarMiddleTitle("使用记录");
        // Defaults to 0 when the extra is absent, and the request is still sent with that id.
        couponId = getIntent().getLongExtra("couponId", 0);
        usedListView = new CouponUsedAdapter(this, this);
        userCoupons = usedListView.getDatas();
        addContentView(usedListView);
        loadCoupons(pageNumber, 100);
    }

    final void loadCoupons(int page, int requestType) {
        ApiClient.getHttpUtils().getCouponDrawList(couponId, page, requestType, this);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        usedListView.setRefreshing(false);
        if (response.getCode() != 0) return;
        // Entries are parsed from the coupon_users field of the response, not from its top level.
        List<UserCoupon> list = response.getObjectList(response.getObjectString("coupon_users"), UserCoupon.class);
        if (requestType == 100) userCoupons.clear();
        if (list != null) {
            for (UserCoupon userCoupon : list) {
                // Filtering is per page. For example, a page of 10 with 3 used entries adds 3
                // rows.
                if (userCoupon.getUseStatus() == Constants.COUPON_STATUS.USED.ordinal()) userCoupons.add(userCoupon);
            }
        }
        // Load-more follows the raw page size, not the filtered count, so a page with no used
        // entries still allows the next page.
        usedListView.setCanLoadMore(list != null && !list.isEmpty());
        usedListView.notifyDataSetChanged();
    }
}

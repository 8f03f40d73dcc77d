/*
 * Shows the users who used a coupon, one row per UserCoupon held by the owning
 * ActivityCouponUsedList, with nickname, sex tag, distance, use time and a rounded head image.
 * Paging state lives in the activity. Refreshing resets pageNumber to 1, and load-more advances
 * it, before each calls activity.loadCoupons. Tapping a head image opens that user's account
 * detail through CouponUserClickListener.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DistanceUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.ui.adapter.UserViewHolder;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class CouponUsedAdapter extends PullToRefreshRecyclerView<UserCoupon> {

    final ActivityCouponUsedList activity;
    CouponUsedAdapter(ActivityCouponUsedList activity,Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        UserCoupon usedCoupon = activity.userCoupons.get(position);
        // A null entry or a null user returns early, without binding any field of the row.
        if (usedCoupon == null) return;
        User user = usedCoupon.getUser();
        if (user == null) return;
        // The user type is read here and handed to the click listener, which uses it to choose the
        // person or seller detail screen.
        int type = user.getUserType();
        userHolder.nameText.setText(user.getNickname());
        CouponStatusHelper.setSexBackground(userHolder.userTag, user.getSex());
        String distance = DistanceUtils.getInstance().getFormatDistance(user.getDis());
        userHolder.distance.setText(distance);
        // The status badge of the shared item layout is hidden in this list, and only the use time
        // is shown.
        userHolder.couponStatus.setVisibility(View.GONE);
        // The pattern gives month-day hour:minute with no year or seconds, placed after the 使用时间
        // (use time) label.
        String formatTime = TimeUtils.getFormatTime(usedCoupon.getUseTime(), "MM-dd HH:mm");
        userHolder.time.setText("使用时间:" + formatTime);
        ImageHelper.getSpecifiedSizeImageUrl(user.getHeadimg(), activity.imageSize, activity.imageSize, 100);
        ImageLoader.getInstance().displayImage(user.getHeadimg(),
                userHolder.headImage,
                ImageOptionsUtils.getRoundCornerImageOptions(4));
        userHolder.headImage.setOnClickListener(new CouponUserClickListener(this,type,user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity.activityContext)
                .inflate(R.layout.activity_coupon_pull_list_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment moves pageNumber to the next page before the request, for example from
        // 1 to 2, and the field keeps that value. Apart from the page, the calls differ only in
        // the second argument: 101 here and 100 on refresh.
        activity.loadCoupons(++activity.pageNumber, 101);
    }

    @Override
    public void onRefreshing() {
        // Paging restarts at page 1 before the fetch, so the next load-more asks for page 2.
        activity.pageNumber = 1;
        activity.loadCoupons(activity.pageNumber, 100);
    }
}

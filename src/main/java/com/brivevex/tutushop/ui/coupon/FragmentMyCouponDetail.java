/*
 * Shows one coupon passed in the intent extra "coupon": its name, validity date and type-based
 * background, the seller's name, address and avatar, and an "expired" stamp. onActivityCreated
 * runs bindViews, loadCoupon, refreshView and bindClickListeners in that order, because
 * refreshView needs both the views and the coupon. Seller clicks open the account screen using the
 * static userId set in loadCoupon. The usage row opens ActivityMyCouponDetail, and any toolbar
 * menu item opens ActivityCouponMessage.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CouponUtils;
import com.brivevex.tutushop.Utils.CouponViewUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;

/**优惠券详情界面
 */
public  class FragmentMyCouponDetail extends FragmentBase {

    private TextView  endTimeView; //优惠券的有效期
    private TextView giveCouponView, couponNameView, expiredView;
    private TextView addressView, shopNameView;//商家地址和商家名
    private ImageView headImageView; //商家头像
    private View useCouponView; //使用优惠券
    private View  couponUsageView, ticketHeaderView, ticketHeaderBackground; //优惠券使用情况和优惠券背景
    private Coupon coupon;
    /**
     * Taken from coupon.getUser(); null when the coupon or its user is absent.
     */
    private User seller; //优惠券关联的商家
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        loadCoupon();
        refreshView();
        bindClickListeners();
    }

    private void bindViews() {
        giveCouponView = (TextView) rootView.findViewById(R.id.tvGiveCoupon); //赠送优惠券
        // ticketHeaderView and ticketHeaderBackground are both found by freeTicketHeaderContainer,
        // so they are the same view.
        ticketHeaderView = rootView.findViewById(R.id.freeTicketHeaderContainer); //优惠券背景
        endTimeView = (TextView) rootView.findViewById(R.id.tvCouponTime); //有效期
        headImageView = (ImageView) rootView.findViewById(R.id.headImageView); //商家头像
        expiredView = (TextView) rootView.findViewById(R.id.tvCouponExpired); //已过期
        shopNameView = (TextView) rootView.findViewById(R.id.tvShopName); //商家名称
        couponNameView = (TextView) rootView.findViewById(R.id.tvCouponName); //优惠券名称
        addressView = (TextView) rootView.findViewById(R.id.tvCouponAddress); //优惠券地址
        couponUsageView = rootView.findViewById(R.id.couponUsage); //优惠券使用情况
        ticketHeaderBackground = rootView.findViewById(R.id.freeTicketHeaderContainer); //整个优惠券背景
        useCouponView = rootView.findViewById(R.id.settingViewUseCoupon); //优惠券使用
        rootView.findViewById(R.id.headImageView);
    }

    /**
     * Besides reading the coupon, this sets the static FragmentPersonAccountDetail.userId. The
     * seller click handlers rely on it and do not set it themselves.
     */
    private void loadCoupon() {
        coupon = (Coupon) getActivity().getIntent().getSerializableExtra("coupon");
        if (coupon != null) {
            seller = coupon.getUser();
            if (seller != null) {
                FragmentPersonAccountDetail.userId = seller.getDmId();
            }
        }
    }

    /** 设置优惠券有效期等细节 */
    private void refreshView() {
        // Without a coupon every view keeps its layout defaults.
        if (coupon == null) return;
        long endTime = coupon.getEndTime();
        long currentTime = System.currentTimeMillis();
        endTimeView.setText(TimeUtils.getFormatTime(endTime, "yyyy.MM.dd"));
        couponNameView.setText(coupon.getName()); //优惠券名称
        CouponViewUtils.setCouponBackground(activity, ticketHeaderBackground, expiredView, null, coupon.getType());
        startRotateAnimation();
        // The comparison is inclusive, so a coupon whose endTime equals the current millisecond
        // already counts as expired. An expired coupon also loses the gift and use actions.
        if (currentTime >= endTime) {
            expiredView.setVisibility(View.VISIBLE);
            giveCouponView.setVisibility(View.GONE);
            expiredView.setText("已过期");
            useCouponView.setVisibility(View.GONE);
        } else {
            giveCouponView.setVisibility(View.VISIBLE);
            CouponUtils.setCouponBackground(activity, giveCouponView, coupon.getType());
        }
        if (seller != null) {
            shopNameView.setText(seller.getName());
            addressView.setText(seller.getAddress());
            // coupon.getUser() is the same object as seller, so it is non-null here.
            ImageLoader.getInstance().displayImage(coupon.getUser().getHeadimg(), headImageView);
        }
    }

    private void bindClickListeners() {
        giveCouponView.setOnClickListener(this);
        couponUsageView.setOnClickListener(this);
        rootView.findViewById(R.id.settingViewSeeSeller).setOnClickListener(this); //查看优惠券关联的商家
        useCouponView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
    }

    private void startRotateAnimation() {
        Animation rotateRight45dp = AnimationUtils.loadAnimation(activity, R.anim.rotate_right_45dp_no_duration_anim);
        // setFillAfter keeps the stamp in its end orientation after the animation finishes.
        rotateRight45dp.setFillAfter(true);
        expiredView.setAnimation(rotateRight45dp);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle("优惠券");
        activity.setToolbarDividerVisibility(false);
        // The coupon menu is inflated each time the fragment resumes.
        toolbar.inflateMenu(R.menu.menu_fragment_coupon);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the message screen before the base handling runs.
        startActivity(new Intent(activity, ActivityCouponMessage.class));
        return super.onMenuItemClick(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.settingViewSeeSeller://查看优惠券关联的商家
            // Both entries rely on the userId set in loadCoupon; nothing happens when there is no
            // seller.
            case R.id.headImageView://商家头像
                if (seller != null) {
                    activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
                }
                break;
            case R.id.tvGiveCoupon://赠送优惠券
                // Giving a coupon only shows a toast here.
                ToastManager.getInstance().makeText(activity, "赠送", Toast.LENGTH_SHORT);
                break;
            case R.id.couponUsage:
                //跳转到优惠券详情界面
                if (coupon != null) {
                    Intent intent = new Intent(activity, ActivityMyCouponDetail.class);
                    intent.putExtra("coupon", coupon);
                    activity.startActivity(Constants.FRAGMENT_IDS.COUPON_DETAIL_TWO, intent);
                } else {
                    ToastManager.getInstance().makeToast(activity, "Coupon object is null");
                }
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse networkResponse) {
        super.onNetworkResponse(requestCode, networkResponse);
        if (networkResponse.getCode() == 0) {
            switch (requestCode) {
                case 1://获取优惠券详情成功
                    Coupon coupon1 = networkResponse.getObject(Coupon.class);
                    refreshView();
                    break;
                // After a successful use request, the use button is hidden and the stamp switches
                // to the "applying" text with its rotation reapplied.
                case 2://使用优惠券成功
                    ToastManager.getInstance().makeToast(activity, getString(R.string.toast_coupon_use_success));
                    useCouponView.setVisibility(View.GONE);
                    expiredView.setText(getString(R.string.coupon_apply_using));
                    startRotateAnimation();
                    break;
                default:
                    break;
            }
        } else {
            // The error text is looked up by response code in ERROR_MESSAGES.
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(networkResponse.getCode()), Toast.LENGTH_LONG);
        }
    }
}

/*
 * Coupon list screen reused for several coupon types. The type comes from the COUPON_TYPE extra
 * and is compared with CouponType ordinals to choose the toolbar title, the creation screen and
 * which server results are kept. onCreate binds the views and calls setView, which adds a
 * CouponListAdapter to the container and requests page one through ApiClient. Each response
 * returns to onNetworkResponse with the request type that was sent, and that type decides whether
 * the list is replaced or appended. The create button starts a creation screen for the type, and a
 * RESULT_OK from it triggers a refresh.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.ui.coupon.ActivityCreateCoupon;
import com.brivevex.tutushop.ui.coupon.ActivityCreateDiscountCoupon;
import com.brivevex.tutushop.ui.coupon.ActivityCreateFreeCoupon;
import com.brivevex.tutushop.ui.coupon.ActivityCreateGiftCoupon;
import com.brivevex.tutushop.ui.coupon.CouponType;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

import java.util.List;

/**
 * Activity: 优惠券列表页面
 */
public class ActivityAllCouponPackage extends ActivityBase implements OnRightMenuClickListener {

    @Bind(R.id.layout_data_empty)
    LinearLayout dataEmptyLayout;
    @Bind(R.id.txt_data_empty)
    TextView txtDataEmpty;

    /**
     * Pull-to-refresh list whose adapter owns the data list that coupons points to; it is created
     * in setView.
     */
    private PullToRefreshRecyclerView<Coupon> couponListView;

    /**
     * 页码
     */
    int pageNumber = 1;

    /**
     * Assigned in onCreate before setView, because the adapter and the creation intents are built
     * with it.
     */
    Context context;

    /**
     * 由于多个界面共用此类，因此通过标志区别查询条件
     */
    public int couponType;
    /**
     * The same list object as the adapter's getDatas(), so changes made here followed by
     * notifyDataSetChanged alter what is shown.
     */
    List<Coupon> coupons;
    boolean selectMode;
    /**
     * Index in coupons that a requestDelete result overwrites.
     */
    int selectedPosition;
    boolean publishMode;

    /**
     * 首次加载
     */
    private final int requestFirstPage = 1;
    /**
     * These values are sent as network request tags that come back in onNetworkResponse, and some
     * are also startActivityForResult codes, so they must stay distinct; as constant expressions
     * they can serve as switch labels.
     */
    private final int requestRefresh = 2;
    private final int requestLoadMore = 3;
    private final int requestCreate = 4;
    private final int requestDelete = 5;
    private final int requestDetail = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing COUPON_TYPE reads as 0 and a missing selectCoupon reads as false.
        if (intent != null) {
            selectMode = intent.getBooleanExtra("selectCoupon", false);
            couponType = intent.getIntExtra("COUPON_TYPE", 0);
        }

        addContentView(R.layout.activity_all_coupon_package);
        // Binding must come after addContentView, because the @Bind views exist only once the
        // layout is added; txtDataEmpty is used on the next line.
        ButterKnife.bind(this);
        // 无数据提示
        txtDataEmpty.setText(R.string.tip_promotion_coupon_empty);

        publishMode = getIntent().getBooleanExtra("com.yw01.lovefree.ui.is_publish", false);
        context = this;
        setView();
    }

    public void setView() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.fragmentMyCouponContainer);
        // The adapter is created, and its list taken as coupons, before the first load, so the
        // response has a list to fill.
        couponListView = new CouponListAdapter(this, context);
        coupons = couponListView.getDatas();
        mainLayout.addView(couponListView);
        couponListView.removeDivider();
        // Sent as requestFirstPage, which onNetworkResponse handles the same way as
        // requestRefresh, by replacing the list.
        loadCoupons(couponType, pageNumber, requestFirstPage);
    }

    /**
     * 如果条件参数为空，则填充默认提示
     */
    final String filterInput(String input) {
        return StringUtils.filterString(input, getResources().getString(R.string.no_input));
    }

    /**
     * 发送加载优惠券申请
     */
    final void loadCoupons(int couponType, int pageNumber, int requestType) {
        // The request type travels with the call so that the reply can be told apart in
        // onNetworkResponse.
        ApiClient.getHttpUtils().
                getSellerCouponList(couponType, pageNumber, requestType, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so that a later load starts again from page 1; no request is sent here.
        pageNumber = 1;

        LogUtils.d(logTag, "onResume");
        setToolbarMiddleTittleVisibility(View.VISIBLE);
        setToolbarVisibility(true);

        setToolBarRightMenu(true, "创建", this);
        toolbarRightMenu.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // A couponType that matches no ordinal leaves the title as it was.
        if (couponType == CouponType.COUPON.ordinal()) {
            setToolbarMiddleTitle(R.string.promotionCoupon);
        } else if (couponType == CouponType.DISCOUNT.ordinal()) {
            setToolbarMiddleTitle(R.string.discountCoupon);
        } else if (couponType == CouponType.FREE.ordinal()) {
            setToolbarMiddleTitle(R.string.freeCoupon);
        } else if (couponType == CouponType.GIFT.ordinal()) {
            setToolbarMiddleTitle(R.string.giftCoupon);
        }
    }

    @Override
    public void onRightMenuClick() {
        Intent intent = new Intent();
        // The result of the chosen creation screen comes back under requestCreate in
        // onActivityResult.
        if (couponType == CouponType.COUPON.ordinal()) {
            intent = new Intent(context, ActivityCreateCoupon.class);
        } else if (couponType == CouponType.DISCOUNT.ordinal()) {
            intent = new Intent(context, ActivityCreateDiscountCoupon.class);
        } else if (couponType == CouponType.GIFT.ordinal()) {
            intent = new Intent(context, ActivityCreateGiftCoupon.class);
        } else if (couponType == CouponType.FREE.ordinal()) {
            intent = new Intent(context, ActivityCreateFreeCoupon.class);
        }
        startActivityForResult(intent, requestCreate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled screen leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCreate:
                    // The page counter is reset and requestRefresh is used, so the response
                    // replaces the whole list, which includes the new coupon if its type matches.
                    pageNumber = 1;
                    loadCoupons(couponType, pageNumber, requestRefresh);
                    break;
                case requestDelete:
                    if (data != null) {
                        // The returned coupon overwrites the entry at selectedPosition in place; a
                        // null extra or a null coupon changes nothing.
                        Coupon coupon = (Coupon) data.getSerializableExtra(couponTag);
                        if (coupon != null) {
                            coupons.set(selectedPosition, coupon);
                            couponListView.notifyDataSetChanged();
                        }
                    }
                    break;
                case requestDetail:
                    if (data != null) {
                        UserDynamic dynamic = (UserDynamic) data.getSerializableExtra("UserDynamic");
                        // When data is present, passes the received UserDynamic back to this
                        // screen's caller and closes the screen.
                        setResult(RESULT_OK, new Intent().putExtra("UserDynamic", dynamic));
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse result) {
        super.onNetworkResponse(requestType, result);
        int code = result.getCode();
        // Code 0 means success. Any other code shows the message that Constants.ERROR_MESSAGES
        // maps it to and stops the refresh indicator, leaving the data untouched.
        switch (code) {
            case 0:
                switch (requestType) {
                    case requestFirstPage:
                    case requestRefresh:
                        List<Coupon> refreshCoupons = result.getObjectList(Coupon.class);
                        // A null or empty first page hides the list and shows the empty-data
                        // layout in its place.
                        if (refreshCoupons == null || refreshCoupons.isEmpty()) {
                            couponListView.setRefreshing(false);
                            couponListView.setVisibility(View.GONE);
                            dataEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponListView.setVisibility(View.VISIBLE);
                            dataEmptyLayout.setVisibility(View.GONE);

                            LogUtils.i(logTag, refreshCoupons + "");
                            if (coupons != null) {
                                // Full replacement: the list is cleared and refilled only with
                                // coupons whose type equals couponType. For example, 10 returned
                                // coupons with 3 matching leave 3 rows.
                                coupons.clear();
                                for (Coupon coupon : refreshCoupons) {
                                    if (coupon.getType() == couponType) {
                                        coupons.add(coupon);
                                    }
                                }
                            }
                            // Loading more is allowed only when at least one coupon matched. In
                            // the example, 3 matches enable it, while 0 matches disable it and
                            // leave the list visible but empty.
                            couponListView.setCanLoadMore(coupons == null ? false : coupons.size() > 0);
                            LogUtils.i("TEST", "获取到的优惠券列表： " + result.getObjectList(Coupon.class));
                            couponListView.setRefreshing(false);
                            couponListView.notifyDataSetChanged();
                        }
                        break;
                    case requestLoadMore:
                        List<Coupon> loadMoreCoupons = result.getObjectList(Coupon.class);
                        if (loadMoreCoupons == null) {
                            couponListView.setCanLoadMore(false);
                        } else {
                            // Unlike a refresh, load-more is judged on the raw page size before
                            // filtering. A page of 10 with no matching coupons keeps loading
                            // enabled, and only an empty page stops it.
                            couponListView.setCanLoadMore(loadMoreCoupons.size() <= 0 ? false : true);
                            if (loadMoreCoupons.size() > 0 && coupons != null) {
                                for (Coupon coupon : loadMoreCoupons) {
                                    // Appends to the earlier rows and drops coupons of other
                                    // types.
                                    if (coupon.getType() == couponType) {
                                        coupons.add(coupon);
                                    }
                                }
                            }
                        }

                        couponListView.setRefreshing(false);
                        couponListView.notifyDataSetChanged();
                        break;
                }
                break;
            default:
                ToastManager.getInstance().makeText(context, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
                couponListView.setRefreshing(false);
                couponListView.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Holds the child views of one coupon row, looked up once when the holder is created.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        final View itemView;

        final TextView couponNameText;
        final TextView couponTimeText;
        final TextView couponMoneyText;
        final TextView couponAddressText;
        final TextView couponStatusText;
        final TextView couponDetailText;
        final View couponTypeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.couponNameText = (TextView) itemView.findViewById(R.id.coupon_name);
            this.couponTimeText = (TextView) itemView.findViewById(R.id.couponTime);
            this.couponMoneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            this.couponAddressText = (TextView) itemView.findViewById(R.id.coupon_address);
            this.couponStatusText = (TextView) itemView.findViewById(R.id.coupon_status);
            this.couponDetailText = (TextView) itemView.findViewById(R.id.couponDetail);
            this.couponTypeView = itemView.findViewById(R.id.couponType);
        }

    }
}

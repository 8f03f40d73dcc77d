/*
 * Lists the current user's coupons in a pull-to-refresh list backed by MyCouponAdapter. Each
 * request passes its load type as the request type, so onNetworkResponse knows whether to replace
 * the list (first load or refresh) or append to it (load more). coupons is the adapter's own data
 * list, so changing it and then calling notifyDataSetChanged updates the screen. selectMode comes
 * from the selectCoupon extra.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 用户优惠券列表
 */
public class ActivityMyCoupon extends ActivityBase {
	/**
	 * Request types, which also name the load kinds, echoed back into onNetworkResponse.
	 */
	private final int typeInit = 1;
	private final int typeRefresh = 2;
	private final int typeLoadMore = 3;
	int page = 1;
	private LinearLayout container;
	private PullToRefreshRecyclerView<UserCoupon> listView;
	Context context;
	List<UserCoupon> coupons;
	boolean selectMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		if (intent != null) {
			selectMode = intent.getBooleanExtra("selectCoupon", false);
		}
		// context must be set before setView, because the adapter is built with it.
		initUpdateHandler();
		addContentView(R.layout.fragment_my_coupon);
		setView();

	}

	private void initUpdateHandler() {
		context = this;
	}

	public void setView() {
		container = (LinearLayout) findViewById(R.id.fragmentMyCouponContainer);
		loadCoupons(page, typeInit);
		listView = new MyCouponAdapter(this, context);
		// This is the adapter's list itself, so the changes made in onNetworkResponse appear in
		// the view.
		coupons = listView.getDatas();
		container.addView(listView);
		listView.removeDivider();
	}
	
	final String filterText(String content){
		return StringUtils.filterString(content, getResources().getString(R.string.no_input));
	}

	final void loadCoupons(int currentPage, int loadType) {
		ApiClient.getHttpUtils().getUserCouponList(currentPage, loadType, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads the first page, so on first launch the page is requested twice: once
		// in setView and once here.
		page = 1;
		loadCoupons(page, typeInit);
		LogUtils.d(logTag, "onResume");
		setToolbarMiddleTitle(R.string.myCoupon);

	}

	@Override
	public void onNetworkResponse(int requestType, NetworkResponse result) {
		super.onNetworkResponse(requestType, result);
		int code = result.getCode();
		List<UserCoupon> objects = null;
		if (code == 0) {
			switch (requestType) {
				case typeInit:
				case typeRefresh:
					objects = result.getObjectList(UserCoupon.class);
					LogUtils.i("TEST","获取到的优惠券列表： " + objects);
					LogUtils.i(logTag, objects + "");
					if (objects == null) {
						listView.setCanLoadMore(false);
					} else {
						// More pages are assumed only after a full page. For example, with
						// PAGE_SIZE 10, a reply of 7 items turns load-more off.
						listView.setCanLoadMore(objects.size() >= Constants.PAGE_SIZE);
					}
					// A null result keeps the items already shown; an empty result clears them.
					if (objects != null && coupons != null) {
						coupons.clear();
						coupons.addAll(objects);
					}
					listView.setRefreshing(false);
					listView.notifyDataSetChanged();
					break;
				case typeLoadMore:
					objects = result.getObjectList(UserCoupon.class);
					if (objects == null) {
						listView.setCanLoadMore(false);
					} else {
						// Load more stays enabled as long as a page brings back at least one item.
						listView.setCanLoadMore(objects.size() > 0);
						if (objects.size() > 0 && coupons != null) {
							coupons.addAll(objects);
						}
					}
					listView.setRefreshing(false);
					listView.notifyDataSetChanged();
					break;

				default:
					break;
			}
		} else {
			ToastManager.getInstance().makeText(context, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
			listView.setRefreshing(false);
			listView.notifyDataSetChanged();
			listView.setError();
		}
	}

	/**
	 * Holds the views of one coupon row, looked up once when the row is created.
	 */
	class CouponViewHolder extends RecyclerView.ViewHolder {
		final TextView nameText;
		final TextView timeText;
		final TextView moneyText;
		final TextView addressText;
		final TextView statusText, sellerText;
		final View typeView, rootView;

		public CouponViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			nameText = (TextView) itemView.findViewById(R.id.coupon_name);
			timeText = (TextView) itemView.findViewById(R.id.couponTime);
			moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
			addressText = (TextView) itemView.findViewById(R.id.coupon_address);
			statusText = (TextView) itemView.findViewById(R.id.coupon_status);
			sellerText = (TextView) itemView.findViewById(R.id.sellerName);
			typeView = itemView.findViewById(R.id.couponType);
		}
	}
}

/*
 * Fills coupon rows from the owning ActivityAllCouponPackage's coupons list and drives paging
 * through that activity. Rows are created with the activity's inner CouponViewHolder and bound by
 * position. Refresh and load-more both go through owner.loadCoupons, sharing owner.pageNumber as
 * the page counter. Refresh must reset that counter before load-more can advance it.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.coupon.CouponIconManager;
import com.brivevex.tutushop.ui.coupon.CouponType;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.wigdet.SingleButtonDialog;

class CouponListAdapter extends PullToRefreshRecyclerView<Coupon> {
	/**
	 * ActivityAllCouponPackage.
	 */
	final ActivityAllCouponPackage owner;

	SingleButtonDialog loadingView;

	CouponListAdapter(ActivityAllCouponPackage owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onBindBaseViewHolder(RecyclerView.ViewHolder pPaHolder, int whichPosition){
		ActivityAllCouponPackage.CouponViewHolder pHolder = (ActivityAllCouponPackage.CouponViewHolder)pPaHolder;
		// Positions at or past owner.coupons' size, and null entries, leave the holder untouched.
		if(whichPosition < owner.coupons.size()) {
			Coupon coupon = owner.coupons.get(whichPosition);
			if (coupon == null)
				return;

			pHolder.itemView.setOnClickListener(new CouponClickListener(this, coupon, whichPosition));

			// Name, rules, measure and address text all pass through owner.filterInput before
			// display.
			pHolder.couponNameText.setText(owner.filterInput(coupon.getName()));
			pHolder.couponDetailText.setText(owner.filterInput(coupon.getRulesString()));

			// The undo time is shown only when publish status is 2 and the undo time is non-zero.
			// Otherwise the end time is shown as the validity date, both in "yyyy.MM.dd HH:mm"
			// form.
			if(coupon.getPublishStatus() == 2 && coupon.getUndoTime() != 0)
				pHolder.couponTimeText.setText("撤销时间: "+TimeUtils.getFormatTime(coupon.getUndoTime(), "yyyy.MM.dd HH:mm"));
			else
            	pHolder.couponTimeText.setText("有效期："+TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));

			// A DISCOUNT coupon's measure gets the 折 suffix; every other type gets 元.
			if(coupon.getType() != CouponType.DISCOUNT.ordinal()){
				pHolder.couponMoneyText.setText(owner.filterInput(coupon.getMeasure())+"元");
			}else{
				pHolder.couponMoneyText.setText(owner.filterInput(coupon.getMeasure())+"折");
			}

			// The type picks one of four status helpers. Any other type value leaves the status
			// text as it was.
			final int type = coupon.getType();
			if (type == CouponType.COUPON.ordinal()){
				CouponStatusHelper.setYCouponStatus(owner.context, pHolder.couponStatusText, coupon);
			}else if(type == CouponType.FREE.ordinal()) {
				CouponStatusHelper.setFreeCouponStatus(owner.context, pHolder.couponStatusText, coupon);
			}else if(type == CouponType.DISCOUNT.ordinal()) {
				CouponStatusHelper.setDiscountCouponStatus(owner.context, pHolder.couponStatusText, coupon);
			}else if(type == CouponType.GIFT.ordinal()) {
				CouponStatusHelper.setGiftCouponStatus(owner.context, pHolder.couponStatusText, coupon);
			}

			// The address is set only when both the user and the user's region are present.
			if(coupon.getUser() != null && coupon.getUser().getUserRegion() != null)
				pHolder.couponAddressText.setText(owner.filterInput(coupon.getUser().getUserRegion().getRegion())
												+owner.filterInput(coupon.getUser().getUserRegion().getAddress()));

			CouponIconManager.getInstance().setCouponIcon(coupon.getType(), pHolder.couponTypeView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(owner.context).inflate(
				R.layout.activity_seller_coupon_item_v2_1, viewGroup, false);
		// The qualified owner.new is needed because CouponViewHolder is an inner class of the
		// activity.
		return owner.new CouponViewHolder(view);
	}

	@Override
	public int getBaseItemViewType(int position) {
		// All rows share one view type, so a single layout and holder serve every coupon.
		return 0;
	}

	@Override
	public void onLoadMore() {
		// The pre-increment requests the next page and leaves the counter on it, so page 1 becomes
		// a request for page 2. The third argument is 3 here and 2 on refresh.
		owner.loadCoupons(owner.couponType, ++owner.pageNumber, 3);
	}

	@Override
	public void onRefreshing() {
		// Resets to the first page before reloading, so later load-more calls count on from 1.
		owner.pageNumber = 1;
		owner.loadCoupons(owner.couponType, owner.pageNumber, 2);
	}

}

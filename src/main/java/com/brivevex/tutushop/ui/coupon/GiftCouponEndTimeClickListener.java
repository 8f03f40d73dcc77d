/*
 * Opens the end time picker of ActivityModifyGiftCoupon, refusing with a toast until a start time
 * has been chosen. The start and end fields decide the dialog's first value.
 */
package com.brivevex.tutushop.ui.coupon;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import java.util.Calendar;

/**
 *
 * @title:结束时间
 */
class GiftCouponEndTimeClickListener implements EditItemView.EditItemListener {

	final ActivityModifyGiftCoupon coupon;

	GiftCouponEndTimeClickListener(final ActivityModifyGiftCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onEidtItemContent1Click() {
		// A zero or negative startTime is treated as no start yet.
		if (coupon.startTime <= 0) {
			ToastManager.getInstance().makeToast(coupon.activityContext,
					"请先选择开始时间");
		} else {
			final Calendar calendar = Calendar.getInstance();
			// 结束时间至少比开始时间晚一天
			if (coupon.endTime == 0
					|| coupon.endTime < (coupon.startTime + 86400000L)) {
				// With no end, or an end less than one day (86400000 ms) past the start, the
				// dialog begins at start plus one day; otherwise it begins at the current end and
				// reports through the custom listener.
				TimeUtils.setCalendar(calendar, coupon.startTime + 86400000L);
				TimeUtils.showTimePickDialog(coupon.activityContext, calendar,
						"结束时间", new GiftCouponEndPickListener(this));
			} else {
				TimeUtils.setCalendar(calendar, coupon.endTime);
				TimeUtils.showTimePickDialog(coupon.activityContext, calendar,
						"结束时间", new GiftCouponCustomEndPickListener(this));
			}
		}
	}

	/**
	 * The other two content areas have no action.
	 */
	@Override
	public void onEidtItemContent2Click() {

	}

	@Override
	public void onEidtItemContent3Click() {

	}

}

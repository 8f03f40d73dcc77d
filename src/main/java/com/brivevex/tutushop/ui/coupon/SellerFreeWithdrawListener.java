/*
 * Reacts to the buttons of the withdraw confirmation dialog on the free coupon detail screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class SellerFreeWithdrawListener implements DialogInterface.OnClickListener {

	final ActivitySellerFreeCouponDetail activity;

	SellerFreeWithdrawListener(final ActivitySellerFreeCouponDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes for every button; negative turns the send button back on, while
		// positive shows loading, disables the button and sends withdrawCoupons with the coupon's
		// dmId, the value 4 and the activity as callback.
		dialog.dismiss();
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			activity.sendButton.setEnabled(true);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			activity.showLoadingDialog();
			activity.sendButton.setEnabled(false);
			ApiClient.getHttpUtils().withdrawCoupons(
					activity.coupon.getDmId(), 4, activity);
			break;
		}
	}
}

/*
 * Handles the shop-setup dialog. After dismissing it, the positive button opens OnlineShopSet. Any
 * other button closes every opened activity, logs out and starts ActivityLogin from the
 * application context.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.activity.shop.OnlineShopSet;

class ShopSetDialogListener implements DialogInterface.OnClickListener {
	/**
	 * ActivityMain.
	 */
	final ActivityMain activity;

	ShopSetDialogListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if(which == DialogInterface.BUTTON_POSITIVE){
			activity.startActivityByClass(OnlineShopSet.class);
		}else{
			ActivityBase.closeAllOpenedActivity();
			LoginUtils.loginOut();

			Intent intent = new Intent(Application.instance.getApplicationContext(),
					ActivityLogin.class);
			// NEW_TASK is required because the start comes from the application context, not an
			// activity; CLEAR_TOP is added alongside it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Application.instance.getApplicationContext().startActivity(intent);
		}
	}

}

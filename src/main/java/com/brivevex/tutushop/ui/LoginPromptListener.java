/*
 * Handles the login prompt dialog. The positive button opens ActivityLogin through the activity's
 * startActivity overload with the PAY_FEE fragment id. Any other button logs out and closes every
 * opened activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.LoginUtils;

class LoginPromptListener implements DialogInterface.OnClickListener{
	/**
	 * ActivityMain.
	 */
	final ActivityMain activity;

	LoginPromptListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(Constants.FRAGMENT_IDS.PAY_FEE, ActivityLogin.class);
		} else {
			LoginUtils.loginOut();
			ActivityBase.closeAllOpenedActivity();
		}
	}

}

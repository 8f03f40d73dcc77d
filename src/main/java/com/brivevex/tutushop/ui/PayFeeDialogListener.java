/*
 * Handles the pay-fee dialog. The positive button opens ActivityLogin with the PAY_FEE fragment
 * id. Any other button dismisses the dialog, logs out and closes every opened activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.LoginUtils;

class PayFeeDialogListener implements DialogInterface.OnClickListener {
	/**
	 * ActivityMain.
	 */
	final ActivityMain activity;

	PayFeeDialogListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(DialogInterface.BUTTON_POSITIVE == which){
			activity.startActivity(Constants.FRAGMENT_IDS.PAY_FEE, ActivityLogin.class);
		}else{
			dialog.dismiss();
			LoginUtils.loginOut();
			ActivityBase.closeAllOpenedActivity();
		}
	}
}

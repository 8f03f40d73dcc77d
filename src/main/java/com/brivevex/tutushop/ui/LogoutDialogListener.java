/*
 * Handles the logout confirmation dialog. The dialog is always dismissed first, and only the
 * positive button acts. On that button it clears the HTTP user token, disconnects Rong Cloud and
 * saves a stripped login user. It then opens ActivityLogin with skipPage as an extra.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.services.RongCloudMessageService;

final class LogoutDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Instance of ActivityBase.
	 */
	final ActivityBase activity;

	/**
	 * Page to skip to when login is done.
	 */
	final int skipPage;

	LogoutDialogListener(ActivityBase activity, int skipPage) {
		this.activity = activity;
		this.skipPage = skipPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				ApiClient.getHttpUtils().clearUserToken();
				RongCloudMessageService.disconnectRC();
				LoginUser user = FragmentBase.getLoginUser();
				// The saved record keeps only the phone number; every other field of the user is
				// dropped.
				if (user != null && user.getUser() != null) {
					User u = new User();
					u.setMphonenum(user.getUser().getMphonenum());
					user.setUser(u);
				}
				// saveLoginUser writes loginUser, so the user is set just for the save and
				// then cleared.
				FragmentBase.loginUser = user;
				FragmentBase.saveLoginUser();
				FragmentBase.loginUser = null;

				Intent intent = new Intent(activity, ActivityLogin.class);
				// skipPage is passed on under the extra key "SKIP_PAGE".
				intent.putExtra("SKIP_PAGE", skipPage);
				activity.startActivity(intent);
				break;
		}
	}

}

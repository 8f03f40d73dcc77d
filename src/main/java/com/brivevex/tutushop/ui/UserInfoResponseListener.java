package com.brivevex.tutushop.ui;

import android.os.Handler;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.services.RongCloudMessageService;

/**
 * Code 0 refreshes the user's info. Code -3 retries after 1500 ms. All other codes are ignored.
 */
final class UserInfoResponseListener implements ApiClient.NetworkResponseListener {
	/**
	 * Key of the user to refresh.
	 */
	final String userKey;

	UserInfoResponseListener(String userKey) {
		this.userKey = userKey;
	}

	@Override
	public void onNetworkResponse(int i, NetworkResponse response) {
		final int code = response.getCode();
		switch (code) {
			case 0: {
				String userString = response.getObjectString("user");
				User user = response.getObject(userString, User.class);
				if (user != null)
					RongCloudMessageService.refreshUserInfo(user);
				break;
			}
			case -3: {
				// Retry the refresh after a short delay
				if(ActivityMessage.refreshHandler == null) {
					// Created once and shared through a static field. new Handler(callback) binds
					// to the calling thread's looper, so that thread must have one.
					ActivityMessage.refreshHandler = new Handler(
							new RefreshHandlerCallback());
				}
				// The key goes with the message, as one handler serves every listener.
				ActivityMessage.refreshHandler.sendMessageDelayed(ActivityMessage.refreshHandler.obtainMessage(0, userKey), 1500);

				break;
			}
		}
	}

}

package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the refresh again for the key that the message carries. Returning true marks the
 * message as handled.
 */
class RefreshHandlerCallback implements Handler.Callback {
	/**
	 * UserInfoResponseListener.
	 */
	final UserInfoResponseListener listener;

	RefreshHandlerCallback(UserInfoResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean handleMessage(Message message) {
		ActivityMessage.refreshUserInfo((String) message.obj);
		return true;
	}

}

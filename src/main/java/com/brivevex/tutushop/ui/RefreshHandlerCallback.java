package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the refresh again for the key that the message carries. Returning true marks the
 * message as handled.
 */
class RefreshHandlerCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message message) {
		ActivityMessage.refreshUserInfo((String) message.obj);
		return true;
	}

}

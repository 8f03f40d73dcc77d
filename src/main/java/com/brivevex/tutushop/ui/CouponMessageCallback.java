/*
 * When the message object is delivered, it is sent through RongIMClient with the same text as push
 * content and push data, and a CouponMessageSendCallback that holds this callback. Errors are
 * ignored.
 */
package com.brivevex.tutushop.ui;

import io.rong.imlib.RongIMClient;

class CouponMessageCallback extends RongIMClient.ResultCallback<io.rong.imlib.model.Message> {
	/**
	 * ActivityMessage.
	 */
	final ActivityMessage messageActivity;

	CouponMessageCallback(ActivityMessage message) {
		this.messageActivity = message;
	}

	@Override
	public void onSuccess(io.rong.imlib.model.Message message) {
		RongIMClient.getInstance().sendMessage(message,
				"收到一条优惠券消息。",
				"收到一条优惠券消息。",
				new CouponMessageSendCallback(this));
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
	}

}

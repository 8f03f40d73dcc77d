/*
 * Receives the result of the coupon message send and keeps the CouponMessageCallback that started
 * it; it takes no action on success or on error.
 */
package com.brivevex.tutushop.ui;

import io.rong.imlib.RongIMClient;

class CouponMessageSendCallback extends RongIMClient.SendMessageCallback {
	/**
	 * CouponMessageCallback.
	 */
	final CouponMessageCallback parent;

	CouponMessageSendCallback(CouponMessageCallback callback) {
		this.parent = callback;
	}

	@Override
	public void onSuccess(Integer integer) {
	}

	@Override
	public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
	}

}

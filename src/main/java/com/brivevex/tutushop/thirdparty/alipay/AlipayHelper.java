/*
 * Reports every Alipay payment as failed: pay() calls the listener once, synchronously on the
 * caller's thread, with false and a fixed message, whatever order, amount or parameters it is
 * given.
 */
package com.brivevex.tutushop.thirdparty.alipay;

import android.app.Activity;

import com.brivevex.tutushop.thirdparty.alipay.utils.AlipayParam;

/**
 * 支付宝支付. 支付宝服务在这里不可用: 每次支付都以失败(未支付)回调.
 */
public class AlipayHelper {

    public interface AlipayPayResultListener {
        void onAlipayPayResultListener(boolean isSuccess, String msg);
    }

    public static void pay(Activity activity, AlipayParam param, String orderId, float amount, String subject,
                           AlipayPayResultListener listener) {
        listener.onAlipayPayResultListener(false, "支付宝支付不可用，订单未支付");
    }
}

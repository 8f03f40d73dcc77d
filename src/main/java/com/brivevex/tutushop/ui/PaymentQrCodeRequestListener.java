/*
 * Callback for the payment QR-code request on FragmentPaymentMode, and both outcomes dismiss the
 * loading dialog first. On code 0 it re-serializes data.getData() with fastjson and parses the
 * result as an object to read code_url. It then resets the 300-second countdown and shows the QR
 * code. Any other code, and any request error, shows the server message in a dialog.
 */
package com.brivevex.tutushop.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;

class PaymentQrCodeRequestListener implements BaseRequestHandler.RequestCallback {
    final FragmentPaymentMode fragment;

    PaymentQrCodeRequestListener(FragmentPaymentMode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(String tag, ResObj data, boolean isFromCache) {
        fragment.dismissLoadingDialog();
        if (data.getCode() == 0) {
            // Round-tripping through a JSON string turns the payload into a JSONObject regardless
            // of its original type. The two checks below stop quietly on an empty string or a null
            // parse result.
            String objectJSonStr = JSON.toJSONString(data.getData());
            if (TextUtils.isEmpty(objectJSonStr)) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(objectJSonStr);
            if (jsonObject == null) {
                return;
            }
            // The countdown is reset before the URL check, so a missing code_url still leaves
            // qrExpireSeconds at 300 while only a toast is shown.
            fragment.qrExpireSeconds = 300;
            String url = jsonObject.getString("code_url");
            if (!TextUtils.isEmpty(url)) {
                fragment.showQrCode(url);
            } else {
                ToastManager.getInstance().showToast(fragment.context, "二维码有误");
            }
        } else {
            ToastManager
                    .getInstance().showDialog(fragment.context, data.getMsg());
        }
    }

    @Override
    public void onRequestError(String tag, int code, String msg) {
        fragment.dismissLoadingDialog();
        ToastManager
                .getInstance().showDialog(fragment.context, msg);
    }
}

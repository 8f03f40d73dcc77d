/*
 * Handles the order submission response. Both outcomes clear submitting and dismiss the loading
 * dialog. On code 0 the new order id is read from the response data and handed to
 * FragmentPaymentMode through static fields; the payment screen then opens in ActivityDaDongmen
 * with the real and total prices, and the order form finishes. Any other code, or a request error,
 * shows the server message.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.JsonUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;

class ToBeOrderSubmitCallback implements BaseRequestHandler.RequestCallback {
    final ToBeOrderActivity activity;

    ToBeOrderSubmitCallback(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String requestTag, ResObj resObj, boolean toastMsg) {
        activity.submitting = false;
        activity.dissmissLoadingDialog();
        if (resObj.getCode() == 0) {
            // 返回订单ID到下一个页面
            String orderId = "0";
            try {
                // The data is serialized back to JSON and its dmId is read; if parsing throws,
                // orderId stays 0.
                orderId = (String) JsonUtils.resolvingJsonObject(JSON.toJSONString(resObj.getData())).get("dmId");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // These statics are set before startActivity, so they hold this order's values by the
            // time the payment screen opens.
            FragmentPaymentMode.orderId = Long.valueOf(orderId);
            FragmentPaymentMode.navigationMode = 1;
            FragmentPaymentMode.entryMode = 2;
            // 打开选择支付页面
            Intent intent = new Intent(activity, ActivityDaDongmen.class);
            intent.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.PAYMENT_MODE);
            // relPrice is the payable amount from etRelprice, and allPrice is the full price from
            // etPrice.
            intent.putExtra("relPrice", Double
                    .valueOf(activity.etRelprice.getText().toString().trim()));
            intent.putExtra("allPrice", Double
                    .valueOf(activity.etPrice.getText().toString().trim()));
            activity.startActivity(intent);
            ToastManager.getInstance().showToast(activity, "下单成功");
            // finish comes after startActivity, so the order form leaves the back stack once the
            // payment screen is launched.
            activity.finish();
        } else {
            ToastManager.getInstance().showToast(activity, resObj.getMsg());
        }
    }

    @Override
    public void onRequestError(String requestTag, int errCode, String errMsg) {
        activity.submitting = false;
        activity.dissmissLoadingDialog();
        ToastManager.getInstance().showToast(activity, errMsg);
    }
}

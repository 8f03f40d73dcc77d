/*
 * Handles the reply to an order action on FragmentOrderDetail. It forwards the result code and
 * message to the hosting ActivityBase, re-enables both action buttons and hides loading. Code 0
 * posts the order on the EventBus and goes back; any other code shows the error text mapped from
 * that code.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.response.ResObj;

import io.rong.eventbus.EventBus;

class OrderDetailResponseHandler implements ApiClient.NetworkResponseListener {
    final FragmentOrderDetail detail;

    OrderDetailResponseHandler(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // A reply that arrives after the fragment is detached is dropped, so its views are not
        // touched.
        if (detail.isDetached())
            return;
        if (detail.getActivity() instanceof ActivityBase) {
            // The activity's onRequestSuccess takes a ResObj, so the response's code and message
            // are copied into a new one.
            ResObj resObj = new ResObj();
            resObj.setCode(response.getCode());
            resObj.setMsg(response.getMsg());
            ((ActivityBase) detail.getActivity()).onRequestSuccess("", resObj, false);
        }
        detail.orderInfo.getUser();
        // The buttons are re-enabled on every outcome, so a failed action can be tried again.
        detail.actionButtonOne.setEnabled(true);
        detail.actionButtonTwo.setEnabled(true);
        detail.hideLoading();
        int code = response.getCode();
        switch (code) {
            case 0:

                // Posting orderInfo lets EventBus subscribers receive the changed order before the
                // screen goes back.
                EventBus.getDefault().post(detail.orderInfo);

                if (detail.activity != null)
                    detail.activity.onBackPressed();
                break;
            default:
                // The toast text is looked up by the response code in Constants.ERROR_MESSAGES.
                ToastManager.getInstance().makeToast(detail.activity, Constants.ERROR_MESSAGES.get(code));
                break;
        }
    }
}

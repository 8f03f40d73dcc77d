/*
 * Completes a donation request started by DonateInputListener and reports the outcome on the
 * sending activity with a toast.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.model.response.ResObj;

class DonateRequestCallback implements BaseRequestHandler.RequestCallback {
    final DonateInputListener donate;

    DonateRequestCallback(DonateInputListener donate) {
        this.donate = donate;
    }

    @Override
    public void onRequestError(String requestUrl, int errorCode, String msg) {
        this.donate.activity.dissmissLoadingDialog();
        ToastManager.getInstance().showToast(this.donate.activity, msg);
    }

    @Override
    public void onRequestSuccess(String requestUrl, ResObj res, boolean fromCache) {
        // Code 0 finishes the activity without hiding the loading dialog. Code 333333 shows the
        // server's message, and any other code shows a fixed failure text. Only the non-success
        // paths, including request errors, hide the loading dialog.
        if(res.getCode() == 0) {
            this.donate.activity.finish();
            ToastManager.getInstance().showToast(this.donate.activity, "赠送成功");
        } else if(res.getCode() == 333333) {
            this.donate.activity.dissmissLoadingDialog();
            ToastManager.getInstance().showToast(this.donate.activity, res.getMsg());
        } else {
            this.donate.activity.dissmissLoadingDialog();
            ToastManager.getInstance().showToast(this.donate.activity, "赠送失败");
        }

    }
}

/*
 * Handles the pay-password check before a point transfer. The loading dialog is dismissed on every
 * outcome, and the result decides whether the pay dialog opens. Phone and point amount are
 * captured at construction and passed on unchanged.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.model.response.ResObj;

class PayPwdCheckCallback implements BaseRequestHandler.RequestCallback {
    final ActivitySenPoint activity;
    final String userPhone;
    final String point;

    PayPwdCheckCallback(ActivitySenPoint activity, String userPhone, String point) {
        this.activity = activity;
        this.userPhone = userPhone;
        this.point = point;
    }

    @Override
    public void onRequestError(String requestUrl, int errorCode, String msg) {
        // A request error only dismisses the loading dialog; no message is shown to the user.
        this.activity.dissmissLoadingDialog();
    }

    @Override
    public void onRequestSuccess(String requestUrl, ResObj res, boolean fromCache) {
        this.activity.dissmissLoadingDialog();
        // Code 0 opens the pay dialog with the stored phone and points. Any other code shows the
        // no-pay-password alert instead.
        if(res.getCode() == 0) {
            this.activity.showPayDialog(this.userPhone, this.point);
        } else {
            CommonUtils.popupAlertNoPayPwdDialog(this.activity.activityContext);
        }

    }
}

/*
 * Receives the password entered in the withdraw-password dialog and sends a gold donation request
 * for the stored phone and amount. The pay dialog is closed and a loading dialog shown first.
 * DonateRequestCallback handles the reply.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.wigdet.WithdrawPwdDialog;

import java.util.HashMap;

class DonateInputListener implements WithdrawPwdDialog.PasswordInputListener {
    final ActivitySenPoint activity;
    final String userPhone;
    final String number;

    DonateInputListener(ActivitySenPoint activity, String userPhone, String number) {
        this.activity = activity;
        this.userPhone = userPhone;
        this.number = number;
    }

    @Override
    public void inputDone(String pwd) {
        this.activity.payDialog.dismiss();
        this.activity.showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", this.userPhone);
        // The password is sent as its SHA-256 encoding rather than as typed.
        params.put("pwd", StringUtils.encodeToSHA256(pwd));
        params.put("number", this.number);
        new VolleyHttpRequester(new DonateRequestCallback(this)).POST("v1.0/userwallet/donateUserGold", true, params);
    }
}

/*
 * Completes logout once the server answers: whatever the response holds, it clears stored login
 * info, hides the owning activity's loading dialog and opens the login screen.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class LogoutResponseHandler implements ApiClient.NetworkResponseListener {
    final LogoutDialogClickListener loginHolder;

    LogoutResponseHandler(LogoutDialogClickListener loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        // Local login info is cleared whatever the request id or response content, so a failed
        // request still logs out locally.
        ActivityBase.clearLoginInfo();
        loginHolder.activity.dissmissLoadingDialog();
        Intent intent = new Intent(loginHolder.activity, ActivityLogin.class);
        if (loginHolder.activity != null) {
            loginHolder.activity.startActivity(intent);
        }
    }

}

/*
 * Network callback for logout that never inspects the request code or the response. It clears
 * stored login info, disconnects the message service, hides the loading dialog and opens
 * ActivityLogin from LogoutDialogListener2's base activity.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.services.RongCloudMessageService;

class LogoutResponseListener implements ApiClient.NetworkResponseListener {
    final LogoutDialogListener2 listener;

    LogoutResponseListener(LogoutDialogListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkResponse(int reqcode, NetworkResponse response) {
        // The local logout runs the same way whether or not the server call succeeded.
        ActivityBase.clearLoginInfo();
        RongCloudMessageService.disconnectRC();
        listener.base.dissmissLoadingDialog();
        Intent intent = new Intent(listener.base, ActivityLogin.class);
        listener.base.startActivity(intent);
    }
}

package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.brivevex.tutushop.api.ApiClient;
import com.brivevex.tutushop.api.NetworkResponse;
import com.brivevex.tutushop.services.RongCloudMessageService;

class LogoutResponseListener implements ApiClient.NetworkResponseListener {
    final LogoutDialogListener listener;

    LogoutResponseListener(LogoutDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkResponse(int reqcode, NetworkResponse response) {
        ActivityBase.clearLoginInfo();
        RongCloudMessageService.disconnectRC();
        listener.base.dissmissLoadingDialog();
        Intent intent = new Intent(listener.base, ActivityLogin.class);
        listener.base.startActivity(intent);
    }
}

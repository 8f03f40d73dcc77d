/*
 * Listener for the version request sent by AppUpdateBinder. When the response code is 0, it parses
 * the data into AppUpdateInfo and passes it to AppUpdateInfoService.compareToNewestAppVersion. It
 * drops any other code without logging or notifying the handler.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.AppUpdateInfo;

/**
 * App版本更新信息监听
 */

class AppUpdateResponseCallback implements ApiClient.NetworkResponseListener{

    final AppUpdateInfoService.AppUpdateBinder binder;

    AppUpdateResponseCallback(AppUpdateInfoService.AppUpdateBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onNetworkResponse(int what, NetworkResponse response) {
        if (response.getCode() == 0) {
            //请求成功，获得最近版本号
            AppUpdateInfo info = response.getObject(response.getData(),
                    AppUpdateInfo.class);
            AppUpdateInfoService.compareToNewestAppVersion(info);
        }
    }
}

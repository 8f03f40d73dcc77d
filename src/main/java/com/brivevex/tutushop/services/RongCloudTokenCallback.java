/*
 * Handles the server reply to a Rong IM token request for RongCloudMessageService, branching on
 * the response code. A code of 0 with a non-empty rtoken saves the token with the service's
 * loginUserId and then connects through connectRongIm. Other codes retry later, stop the service
 * or are reported to CrashReporter.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.Utils.BitmapUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.RongCloud;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.thirdparty.rongcloud.RongCloudToken;

/**
 * 融云连接Token回调处理
 */
class RongCloudTokenCallback implements ApiClient.NetworkResponseListener{
    final RongCloudMessageService service;

    RongCloudTokenCallback(RongCloudMessageService service) {
        this.service = service;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        int code = response.getCode();
        switch(code) {
            // Code -3 posts message 1 to the service handler after 20000 ms, that is 20 seconds;
            // nothing is scheduled if the handler is null.
            case -3:
                if(this.service.handler != null) {
                    this.service.handler.sendEmptyMessageDelayed(1, 20000L);
                }
                break;
            case -2:
                if(this.service != null) {
                    this.service.stopSelf();
                }
                break;
            case 0:
                RongCloud rongCloud = response.getObject(RongCloud.class);
                if(rongCloud != null && !StringUtils.isEmpty(rongCloud.getRtoken())) {
                    String token = rongCloud.getRtoken();
                    // The token is saved exactly as received, before decoding; only the decoded
                    // value is passed to connectRongIm.
                    PackageUtils.saveRongCloudToken(new RongCloudToken(this.service.loginUserId, token));
                    try {
                        // A decode or connect failure is logged and reported rather than thrown,
                        // so the saved token stays in place.
                        this.service.connectRongIm(BitmapUtils.ParamDecoder.decode(token));
                    } catch(Exception e) {
                        LogUtils.e(this.service.TAG, "获取的融云token，解密时出现异常！！！");
                        CrashReporter.postCatchedException(e);
                    }
                } else {
                    CrashReporter.postCatchedException(new Throwable("调用融云接口成功，但是返回的结果为空"));
                }
                break;
            // Any code other than -3, -2 or 0 is reported with the code in the message, and no
            // retry is scheduled.
            default:
                CrashReporter.postCatchedException(new Throwable("从服务器获取融云token失败，错误码： " + code));
        }

    }
}

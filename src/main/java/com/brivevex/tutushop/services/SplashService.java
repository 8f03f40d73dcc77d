package com.brivevex.tutushop.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.eventbus.EventObj;
import com.brivevex.tutushop.preference.PreferenceStore;

import io.rong.eventbus.EventBus;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SplashService extends IntentService implements ApiClient.NetworkResponseListener {


    /**
     * Starts this service to load the splash image path. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionLoadingImg(Context context) {
        Intent intent = new Intent(context, SplashService.class);
        context.startService(intent);
    }

    public SplashService() {
        super("SplashService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            requestSplashImage();
        }
    }

    /**
     * 获取华丽的起始页图片路径
     */
    private void requestSplashImage() {
        ApiClient.getHttpUtils().getSplashImagePath(1, 2, this);
    }

    @Override
    public void onNetworkResponse(int what, NetworkResponse response) {
        if (response.getCode() == 0) {
            if (!TextUtils.isEmpty(response.getData())) {
                String resurl = response.getObjectString("keyValue");
                String uri_new = resurl;
                String uri_cache = (String) PreferenceStore.sharedInstance().get(
                        "uri_splash_Image");
                if (!TextUtils.isEmpty(uri_new) && !uri_new.equals(uri_cache)) {
                    PreferenceStore.sharedInstance().put("uri_splash_Image",
                            uri_new + "");
                    // 发送EventBus，通知刷新起始页图片
                    EventBus.getDefault().post(new EventObj());
                }
            } else {
                LogUtils.e("SplashService", "Splash RemotePath data is null.");
            }

        }
    }
}

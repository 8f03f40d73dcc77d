/*
 * Forwards each lifecycle step to the registered ActivityLifecycleListener delegates and gives
 * default handling for network results. An invalid or expired token ends the session, and errors
 * become a toast. A delegate added after a step receives only the steps that follow.
 */
package com.brivevex.tutushop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.activity.delegate.ActivityLifecycleListener;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.ui.ActivityLogin;

import java.util.ArrayList;

/**
 * Base of the newer activities. Objects handed to addDelegate (requesters, dialog managers) follow
 * this activity's lifecycle; request results arrive through RequestCallback.
 */
public class ActivityBaseCompat extends AppCompatActivity implements BaseRequestHandler.RequestCallback {

    /**
     * Registration order is call order; the list is emptied on destroy.
     */
    private ArrayList<ActivityLifecycleListener> delegates = new ArrayList<>();

    public void addDelegate(ActivityLifecycleListener delegate) {
        // Null and already registered delegates are ignored, so each gets every callback once.
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loops over a copy, so a delegate may add or remove delegates during its callback without
        // breaking the iteration.
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Delegates are told before the framework's own destroy step, then dropped so this
        // activity no longer holds them.
        for (ActivityLifecycleListener l : new ArrayList<>(delegates)) {
            l.onActivityDestroy();
        }
        delegates.clear();
        super.onDestroy();
    }

    /**
     * 请求成功: an invalid or expired token logs the user out and opens the login screen.
     */
    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        // A null result passes through, and any other code is left to subclasses.
        if (resObj != null && (ResObj.CODE_INVALID_TOKEN == resObj.getCode() || ResObj.CODE_TOKEN_EXPIRED == resObj.getCode())) {
            LoginUtils.loginOut();
            startActivity(new Intent(this, ActivityLogin.class));
            // Finishing keeps this activity from staying under the login screen.
            finish();
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        doRequestError(url, errorCode, errorMsg);
    }

    /**
     * 请求失败的默认提示
     */
    public void doRequestError(String url, int errorCode, String errorMsg) {
        String tip;
        switch (errorCode) {
            // -2 shows the timeout tip; every other code shows the generic busy tip.
            case -2:
                tip = getString(R.string.tip_network_time_out);
                break;
            default:
                tip = getString(R.string.server_busy_retry_later);
                break;
        }
        ToastManager.getInstance().makeText(this, tip, Toast.LENGTH_SHORT);
    }
}

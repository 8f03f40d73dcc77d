/*
 * Shows or hides the activity's warning view when connectivity changes. The broadcast's intent is
 * ignored; the state is read fresh through NetworkUtils for the activity.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.NetworkUtils;
import com.brivevex.tutushop.broadcast.NetworkChangeReceiver;

class NetworkStateReceiver extends NetworkChangeReceiver {
    final ActivityBase activity;

    NetworkStateReceiver(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo.State state = NetworkUtils.getConnectivityStatus(activity);
        LogUtils.e("\u7f51\u7edc\u72b6\u6001\uff1a " + state.name());
        // Only CONNECTED and DISCONNECTED change the view; other states, such as CONNECTING, leave
        // it as it is.
        switch (state) {
            case CONNECTED:
                activity.showWarningView(false, "");
                return;

            case DISCONNECTED:
                activity.showWarningView(true, "");
                return;

            default:
                return;
        }
    }
}

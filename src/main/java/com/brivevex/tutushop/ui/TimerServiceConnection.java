/*
 * Links FragmentFindPwd to TimerService. On connect the binder is stored in the fragment's
 * timerBinder for later calls. On disconnect the stored binder is told to stop the service, so
 * that path needs an earlier successful connect, because timerBinder is read without a null check.
 */
package com.brivevex.tutushop.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.services.TimerService;

class TimerServiceConnection implements ServiceConnection {
    final FragmentFindPwd fragment;

    TimerServiceConnection(FragmentFindPwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        fragment.timerBinder = (TimerService.TimerBinder) iBinder;
        LogUtils.e(fragment.tag, "绑定成功……");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

        fragment.timerBinder.stopTimerService();
    }
}

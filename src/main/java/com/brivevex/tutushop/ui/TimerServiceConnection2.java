/*
 * Binds the register fragment to TimerService. On connection, the binder is stored in the
 * fragment's timerService field and a log line is written. On disconnection, that stored binder is
 * told to stop the timer service.
 */
package com.brivevex.tutushop.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.services.TimerService;

class TimerServiceConnection2
        implements ServiceConnection {
    final FragmentRegister register;

    TimerServiceConnection2(FragmentRegister fragmentRegister) {
        register = fragmentRegister;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        register.timerService = (TimerService.TimerBinder) service;
        LogUtils.e(register.logTag, "\u7ED1\u5B9A\u6210\u529F\u2026\u2026");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        register.timerService.stopTimerService();
    }
}

/*
 * Bound service that counts down from totalTime, 60 by default, on a thread running
 * CountdownRunnable, and is controlled through TimerBinder. timerState and remainTime are shared
 * between the binder methods and that thread. The state is -1 before a start, 2 after stop and 3
 * after unbind or destroy, and in both of the last two cases remainTime is set to -1. startService
 * starts no new thread while the state is 1.
 */
package com.brivevex.tutushop.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brivevex.tutushop.Utils.LogUtils;

public class TimerService extends Service{

    OnRemainTimeChangeListener remainTimeListener;
    int timerState = -1;
    private int totalTime = 60;
    /**
     * Copied from totalTime when the service is created, so setTotalTime only takes effect once
     * resumeTimerService copies it again.
     */
    int remainTime = totalTime;

    @Override
    public IBinder onBind(Intent intent) {
        return new TimerBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding ends the timer the same way destroyTimerService does, but without calling
        // stopSelf.
        timerState = 3;
        remainTime = -1;
        return super.onUnbind(intent);
    }

    public void startService() {
        if (timerState != 1) {
            new Thread(new CountdownRunnable(TimerService.this)).start();
        }
    }

    public void setOnRemainTimeChangeListener(OnRemainTimeChangeListener listener) {
        this.remainTimeListener = listener;
    }

    public class TimerBinder extends Binder {

        public int getTimerServiceState() {
            return timerState;
        }

        public void setTotalTime(int totalTime) {
            TimerService.this.totalTime = totalTime;
        }

        public int getRemainTime() {
            return remainTime;
        }

        /**启动计时服务*/
        public void startTimerService() {
            LogUtils.i("TimerService", " 开始计时………");
            startService();
        }

        /**重启计时服务*/
        public void resumeTimerService() {
            if (timerState != 1) {
                LogUtils.i("TimerService", " 重新计时………");
                // Resetting both values before starting gives a full countdown. For example, after
                // setTotalTime(30) the timer starts again from 30.
                timerState = -1;
                remainTime = totalTime;
                startService();
            }
        }

        /**停止计时服务*/
        public void  stopTimerService() {
            // Only the shared fields change here, and no thread is interrupted by this call.
            timerState = 2;
            remainTime = -1;
        }


        /**销毁计时服务*/
        public void  destroyTimerService() {
            timerState = 3;
            remainTime = -1;
            stopSelf();
        }

        public void setOnRemainTimeChangeListener(OnRemainTimeChangeListener listener) {
            TimerService.this.setOnRemainTimeChangeListener(listener);
        }
    }

    public interface  OnRemainTimeChangeListener {
        public abstract void onRemainTimeChanged(int remainTime);
    }

}

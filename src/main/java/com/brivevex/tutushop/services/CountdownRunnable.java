/*
 * Counts the owning TimerService down one second at a time on whatever thread runs it. It sets
 * timerState to 1 while counting and to 2 when done, and reports each new remaining time to the
 * listener if one is set.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.Utils.LogUtils;

class CountdownRunnable implements Runnable {
    final TimerService service;
    CountdownRunnable(TimerService service){
        this.service = service;
    }

    @Override
    public void run() {
        service.timerState = 1;
        // The loop also ends early when another thread sets timerState to 2; e.g. a remainTime of
        // 3 gives three one-second ticks reporting 2, 1 and 0.
        while (service.remainTime > 0 && service.timerState != 2) {
            try {
                Thread.sleep(1000);
                service.remainTime--;
                if (service.remainTimeListener != null) {
                    LogUtils.i("TimerService", " 计时剩余时间…… " + service.remainTime);
                    service.remainTimeListener.onRemainTimeChanged(service.remainTime);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //计时完毕，退出
        LogUtils.i("TimerService", " Service计时完毕……");
        service.timerState = 2;
    }
}

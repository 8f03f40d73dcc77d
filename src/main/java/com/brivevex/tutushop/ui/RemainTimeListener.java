/*
 * Receives countdown ticks from TimerService. While the register fragment still has an activity,
 * each tick posts a RemainTimeUpdater2 to the UI thread.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.services.TimerService;

class RemainTimeListener
        implements TimerService.OnRemainTimeChangeListener {
    final FragmentRegister register;

    RemainTimeListener(FragmentRegister fragmentRegister) {
        register = fragmentRegister;
    }

    @Override
    public void onRemainTimeChanged(int i) {
        if (register.activity != null)
            register.activity.runOnUiThread(new RemainTimeUpdater2(this, i));
    }
}

/*
 * Receives countdown ticks from TimerService and posts each one to the UI thread as a
 * RemainTimeUpdater; ticks are dropped while the fragment has no activity.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.services.TimerService;

class TimerRemainListener implements TimerService.OnRemainTimeChangeListener {
    final FragmentFindPwd fragment;

    TimerRemainListener(FragmentFindPwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemainTimeChanged(int remainTime) {

        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new RemainTimeUpdater(this, remainTime));
        }
    }
}

/*
 * When run, posts a new TimeOutExitEvent on the default EventBus for its subscribers; it also
 * holds the wallet fragment it was built with.
 */
package com.brivevex.tutushop.fragment.me;

import com.brivevex.tutushop.model.eventbus.TimeOutExitEvent;

import io.rong.eventbus.EventBus;

class TimeOutExitRunnable implements Runnable {
    final FragmentWallet fragment;

    TimeOutExitRunnable(FragmentWallet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new TimeOutExitEvent());
    }
}

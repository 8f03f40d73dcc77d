/*
 * Runnable that cancels the ToastManager's shared toast; ToastManager posts it after each show so
 * the toast is hidden on its own timer.
 */
package com.brivevex.tutushop.Utils;

class ToastCancelRunnable implements Runnable {
    final ToastManager manager;

    ToastCancelRunnable(ToastManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.toast.cancel();
    }
}

/*
 * Runnable that reports success for its CallbackTask owner: it passes the target's key and value
 * to the target's callback, and does nothing when no callback is set.
 */
package com.brivevex.tutushop.Utils;

class SuccessNotifyRunnable implements Runnable {
    final CallbackTask owner;

    SuccessNotifyRunnable(CallbackTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.target.callback == null) {
            return;
        }
        owner.target.callback.onSuccess(owner.target.key, owner.target.value);
    }
}

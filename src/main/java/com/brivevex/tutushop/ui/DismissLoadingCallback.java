/*
 * Handler callback that hides the activity's loading dialog when any message arrives, whatever the
 * message holds.
 */
package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

class DismissLoadingCallback implements Handler.Callback {
    final ActivityBase activity;

    DismissLoadingCallback(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.dissmissLoadingDialog();
        // Returning false lets the Handler still pass the message on to its own handleMessage.
        return false;
    }
}

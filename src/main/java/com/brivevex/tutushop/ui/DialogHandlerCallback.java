package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Messages to ActivityBase's dialog handler close its loading dialog.
 */
class DialogHandlerCallback implements Handler.Callback {
    final ActivityBase activity;

    DialogHandlerCallback(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.dissmissLoadingDialog();
        return true;
    }
}

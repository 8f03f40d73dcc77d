/*
 * Button handler of the re-register dialog from ApplyStatusReceiver: for any button it closes
 * every opened activity, then opens business registration through the main activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants;

class RegisterClickListener2 implements DialogInterface.OnClickListener {

    final ApplyStatusReceiver receiver;

    RegisterClickListener2(ApplyStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityBase.closeAllOpenedActivity();
        receiver.main.startActivity(Constants.FRAGMENT_IDS.REGISTER3BUSINESS, ActivityLogin.class);
    }
}

/*
 * Dialog button listener that closes the contacts activity for whichever button was pressed, since
 * which is never checked.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final ActivityContacts activity;

    FinishOnClickListener(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

/*
 * Reacts to an apply-status broadcast sent to the main activity by closing any visible status
 * dialog, showing a new one and recording the outcome in the shared preference store. Status 1
 * shows a pay-or-exit dialog and sets the apply, store and expiry flags. Status 2 shows a
 * re-register dialog with the pushed message or a fallback text. Button handling goes to listeners
 * that reach back to the main activity through this receiver.
 */
package com.brivevex.tutushop.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.preference.PreferenceStore;

class ApplyStatusReceiver extends BroadcastReceiver {
    final String defaultMessage;
    final ActivityMain main;

    ApplyStatusReceiver(ActivityMain main, String defaultMessage) {
        this.main = main;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ActivityMain.applyStatusAction.equals(intent.getAction())) {
            String message;
            // A missing extra yields -1, which matches neither branch, so such a broadcast changes
            // nothing.
            int status = intent.getIntExtra("apply_status", -1);
            if (status == 1) {
                // The old dialog is dismissed only while it is showing and the activity is not
                // finishing, and always before the new dialog is shown.
                if (this.main.statusDialog != null && this.main.statusDialog.isShowing() && !this.main.isFinishing()) {
                    this.main.statusDialog.dismiss();
                }
                this.main.showStatusDialog(R.drawable.dialog_icon_2, this.main.getString(R.string.pay_now), this.main.getString(R.string.exit), this.main.getString(R.string.status_success), new PayFeeOrExitClickListener(this));
                PreferenceStore.sharedInstance().put("apply_status", 1);
                PreferenceStore.sharedInstance().put("store_status", 1);
                PreferenceStore.sharedInstance().put("store_expired", false);
            }
            // The message is read after the status 1 handling and used only by status 2; an empty
            // or absent extra falls back to the text given at construction.
            message = intent.getStringExtra("jpush_message");
            if (TextUtils.isEmpty(message)) {
                message = this.defaultMessage;
            }
            if (status == 2) {
                if (this.main.statusDialog != null && this.main.statusDialog.isShowing() && !this.main.isFinishing()) {
                    this.main.statusDialog.dismiss();
                }
                this.main.showStatusDialog(R.drawable.dialog_icon_1, this.main.getString(R.string.re_perfect), null, message, new RegisterClickListener2(this));
                PreferenceStore.sharedInstance().put("apply_status", 2);
            }
        }
    }
}

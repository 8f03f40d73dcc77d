/*
 * Cancel button handler that dismisses whichever birthday dialog TimeUtils.birthdayPickDialog
 * currently holds.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

final class BirthdayPickCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        TimeUtils.birthdayPickDialog.dismiss();
    }
}

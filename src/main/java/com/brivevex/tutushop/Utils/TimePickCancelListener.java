/*
 * Cancel button handler that dismisses whichever date dialog TimeUtils.timePickDialog currently
 * holds.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

final class TimePickCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        TimeUtils.timePickDialog.dismiss();
    }
}

/*
 * Cancel button handler that dismisses whichever dialog TimeUtils.doublePickDialog currently
 * holds.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

final class DoubleTimePickCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        TimeUtils.doublePickDialog.dismiss();
    }
}

/*
 * Dismisses the given WithdrawPwdDialog when its close image is tapped; nothing else happens on
 * the tap.
 */
package com.brivevex.tutushop.wigdet;

import android.view.View;

class WithdrawCloseClickListener implements View.OnClickListener {
    final WithdrawPwdDialog dialog;

    WithdrawCloseClickListener(WithdrawPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

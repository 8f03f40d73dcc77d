/*
 * Click handler for the no-payment-password dialog built in CommonUtils: it starts
 * ActivityPayPassword from the stored context and then dismisses the dialog it was constructed
 * with.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityPayPassword;

final class PayPasswordClickListener implements View.OnClickListener {
    final Context context;
    final AlertDialog dialog;

    PayPasswordClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ActivityPayPassword.class);
        context.startActivity(intent);
        dialog.dismiss();
    }
}

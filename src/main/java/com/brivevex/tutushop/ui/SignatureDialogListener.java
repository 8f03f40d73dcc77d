/*
 * Submits the signature typed in the edit dialog on a positive click. Progress is shown first; a
 * null input then hides it with a tip. Any other input, an empty one included, is sent to the
 * server with a SignatureResponseListener handling the reply.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.EditDialog;

class SignatureDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo info;

    SignatureDialogListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button dismisses the dialog; only the positive one submits.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            info.showProgress();
            String input = ((EditDialog) dialog).getInputUserInfo();
            if (input == null) {
                info.hideProgress();
                // The tip is passed as a string resource id here, not as a resolved string as in
                // the address and nickname dialogs.
                ToastManager.getInstance().makeText(info.getContext(), R.string.signNatureTip, Toast.LENGTH_LONG);
            } else {
                ApiClient.getHttpUtils().updateSignature(1, input, 1001, new SignatureResponseListener(this, input));
            }
        } else {
            dialog.dismiss();
        }
    }
}

/*
 * Handles the buttons of the edit dialog for the seller's location detail. A positive click reads
 * the typed text and, unless it is null, sends it to the server with a ShopSettingCallback that
 * gets this listener and the input. A null input hides the progress again and shows a tip.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.EditDialog;

class AddressDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo info;

    AddressDialogListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button submits; the others just dismiss.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            info.showProgress();
            // The cast requires that this listener is only attached to an EditDialog; any other
            // dialog type throws ClassCastException here.
            String input = ((EditDialog) dialog).getInputUserInfo();
            // Only null is refused here; an empty string still goes on to the request.
            if (input == null) {
                info.hideProgress();
                ToastManager.getInstance().makeText(info.getContext(), info.getString(R.string.addressDetailTip), Toast.LENGTH_LONG);
            } else {
                // Progress is not hidden on this path.
                ApiClient.getHttpUtils().updateSellerMapLocationDetail(input, 1003, new ShopSettingCallback(this, input));
            }
        } else {
            dialog.dismiss();
        }
    }
}

/*
 * On a positive click, shows progress and submits the text of the contact edit dialog, with a
 * ContactResponseListener handling the reply. Other buttons only dismiss.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.EditDialog;

class ContactDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo info;

    ContactDialogListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            info.showProgress();
            String input = ((EditDialog) dialog).getInputUserInfo();
            // Unlike the nickname and address dialogs, the input is sent without any null or empty
            // check.
            ApiClient.getHttpUtils().updateContactWay(1, input, 1002, new ContactResponseListener(this, input));
        } else {
            dialog.dismiss();
        }
    }
}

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
    public void onClick(DialogInterface dialoginterface, int i) {
        // There is no input check here. Any text, even empty, goes out with request code 1002, and
        // the response listener decides what to keep.
        if (i == -1) {
            dialoginterface.dismiss();
            info.showProgress();
            String s1 = ((EditDialog) dialoginterface).getInputUserInfo();
            ApiClient.getHttpUtils().updateContactWay(1, s1, 1002, new ContactResponseListener(this, s1));
        } else {
            dialoginterface.dismiss();
        }
    }
}

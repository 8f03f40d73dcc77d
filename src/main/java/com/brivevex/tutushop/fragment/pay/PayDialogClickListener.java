/*
 * Handles clicks on the dialog shown when the WeChat package is missing: it always dismisses the
 * dialog, and opens the download route only for the positive button.
 */
package com.brivevex.tutushop.fragment.pay;

import android.content.DialogInterface;

class PayDialogClickListener implements DialogInterface.OnClickListener {

    final FragmentPay payFragment;

    PayDialogClickListener(FragmentPay payFragment){
        this.payFragment = payFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if( DialogInterface.BUTTON_POSITIVE == which ){
            payFragment.openWeChatDownload();
        }

    }
}

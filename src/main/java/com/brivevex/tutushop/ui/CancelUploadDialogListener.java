/*
 * Handles the cancel-upload confirmation. The positive button stops the running upload and then
 * notifies the fragment; every button dismisses the dialog afterwards.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class CancelUploadDialogListener implements DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo info;

    CancelUploadDialogListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                info.uploader.cancelUploading();
                info.onUploadCancelled();
                break;

            default:
                break;
        }
        dialog.dismiss();
    }
}

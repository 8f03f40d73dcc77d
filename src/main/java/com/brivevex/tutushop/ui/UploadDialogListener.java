/*
 * On the positive button, dismisses the dialog and uploads the given file through the fragment's
 * uploader.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Utils.LoginUtils;

class UploadDialogListener implements DialogInterface.OnClickListener {
    final FragmentSellerAuth fragment;
    final String filePath;
    final String fileName;

    UploadDialogListener(FragmentSellerAuth fragment, String filePath, String fileName) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialog.dismiss();
            // The bucket always comes from the cached login user, so this path expects a logged-in
            // user, unlike UploadConfirmListener with its default bucket.
            fragment.uploader.upload(filePath, fileName, LoginUtils.getCachedLoginUser().getAliOos().getBucketOne());
        }
    }
}

/*
 * Starts the pending file upload for the seller auth screen once the user confirms.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Utils.LoginUtils;

class UploadConfirmListener implements DialogInterface.OnClickListener {
    final FragmentSellerAuth fragment;
    final String filePath;
    final String fileName;

    UploadConfirmListener(FragmentSellerAuth fragment, String filePath, String fileName) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialog.dismiss();
            // A fixed default bucket is used unless a user is logged in; then the cached user's
            // first bucket replaces it.
            String bucketName = "tutuimg1";
            if (LoginUtils.isUserLogin())
                bucketName = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
            // Other buttons leave the upload unstarted.
            fragment.uploader.upload(filePath, fileName, bucketName);
        }
    }
}

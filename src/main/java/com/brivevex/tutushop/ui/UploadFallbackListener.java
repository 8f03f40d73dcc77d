/*
 * On confirmation, dismisses the dialog and uploads the stored file path and name through the
 * fragment's uploader.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Utils.LoginUtils;

class UploadFallbackListener implements DialogInterface.OnClickListener {
    final FragmentSellerAuth fragment;
    final String filePath;
    final String fileName;

    UploadFallbackListener(FragmentSellerAuth fragment, String filePath, String fileName) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialog.dismiss();
            // The bucket is read from the cached login user's storage settings, so a cached user
            // with those settings must exist when this runs.
            fragment.uploader.upload(filePath, fileName, LoginUtils.getCachedLoginUser().getAliOos().getBucketOne());
        }
    }
}

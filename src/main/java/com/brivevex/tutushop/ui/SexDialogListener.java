/*
 * Handles a choice in the sex picker dialog. It shows the chosen label on the sex item, stores the
 * value in the static pendingSex, sends the update request with the fragment as the callback, and
 * then dismisses.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class SexDialogListener implements DialogInterface.OnClickListener {
    final FragmentMyAccountInfo accountFragment;
    final String[] options;

    SexDialogListener(FragmentMyAccountInfo fragmentMyAccountInfo, String[] options) {
        this.accountFragment = fragmentMyAccountInfo;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        accountFragment.sexItem.setSettingItemCount(options[which]);
        // Index 0 maps to value 0, and any other index maps to 1.
        if (0 == which) {
            FragmentMyAccountInfo.pendingSex = 0;
            ApiClient.getHttpUtils().updateSex(0, 0, 3,accountFragment);
        } else {
            FragmentMyAccountInfo.pendingSex = 1;
            ApiClient.getHttpUtils().updateSex(0, 1, 3,accountFragment);
        }
        dialog.dismiss();
    }
}

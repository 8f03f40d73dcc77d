/*
 * Handles the confirm dialog for an avatar upload. The positive button calls confirmCancelUpload,
 * and after any button the dialog is dismissed and the fragment's uploadingImage flag is cleared.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final FragmentMyAccountInfo accountFragment;

    ConfirmDialogListener(FragmentMyAccountInfo fragmentMyAccountInfo) {
        accountFragment = fragmentMyAccountInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //点击了确认按钮
                accountFragment.confirmCancelUpload();
                break;
        }
        dialog.dismiss();
        accountFragment.uploadingImage = false;
    }
}

/*
 * Button handler for a permission rationale dialog. The positive button calls proceed on the
 * pending PermissionRequest, and the negative button does nothing. This listener never dismisses
 * the dialog itself.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

class PermissionProceedListener implements DialogInterface.OnClickListener {
    final FragmentMyAccountInfo accountFragment;
    final PermissionRequest request;

    PermissionProceedListener(FragmentMyAccountInfo fragmentMyAccountInfo, PermissionRequest request) {
        this.accountFragment = fragmentMyAccountInfo;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                request.proceed();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //点击取消按钮
                break;
        }
    }
}

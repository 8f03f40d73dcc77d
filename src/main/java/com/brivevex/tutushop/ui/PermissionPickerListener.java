/*
 * Handles the image source action sheet. Position 0 takes a photo: with both camera and storage
 * permissions granted it starts capture; otherwise it narrows the request to the missing
 * permissions, then either shows a rationale dialog that can lead to the app's settings page or
 * requests them directly. Position 1 opens the gallery. The sheet is dismissed after capture,
 * gallery or an unknown position, but stays open while a permission dialog or request is shown.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

class PermissionPickerListener implements ActionSheetDialog.ActionSheetListener {
    final FragmentSellerAccountInfo info;

    PermissionPickerListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onPositionClick(int position, ActionSheetDialog dialog) {
        switch (position) {
            default:
                break;

            case 0:
                String[] permissions = (new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                String rationale;
                boolean showRationale;
                if (!PermissionUtils2.isGranted(info.getContext(), permissions)) {
                    // If exactly one of the two permissions is already granted, the list shrinks
                    // to the other one. If neither is granted, both checks fail and the pair
                    // stays.
                    if (PermissionUtils2.isGranted(info.getContext(), "android.permission.CAMERA"))
                        permissions = (new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    if (PermissionUtils2.isGranted(info.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE"))
                        permissions = (new String[]{"android.permission.CAMERA"});
                    if (permissions.length > 1) {
                        // For two missing permissions, the rationale is shown only when the system
                        // asks for it on both.
                        showRationale = info.shouldShowRequestPermissionRationale("android.permission.CAMERA")
                                && info.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                        rationale = info.getString(R.string.tip_grant_camera_and_external_storage);
                    } else {
                        showRationale = info.shouldShowRequestPermissionRationale(permissions[0]);
                        if ("android.permission.CAMERA".equals(permissions[0]))
                            rationale = info.getString(R.string.tip_grant_camera_permission);
                        else
                            rationale = info.getString(R.string.tip_grant_access_external_storage);
                    }
                    // Returning here skips the dismiss at the end, so the sheet stays open behind
                    // the dialog.
                    if (showRationale) {
                        info.activity.showYesNoDialog(info.getString(R.string.to_setting), info.getString(R.string.cancel), rationale, new PermissionRationaleListener2(this));
                        return;
                    }
                    // The framework delivers the answer to this request, with request code 4,
                    // through the fragment's onRequestPermissionsResult.
                    info.requestPermissions(permissions, 4);
                    return;
                } else {
                    ImageHelper.captureForResult(info, 6);
                }
                break;

            case 1:
                ImageHelper.openGalleryForResult(info, 7);
                break;
        }
        dialog.dismiss();
    }
}

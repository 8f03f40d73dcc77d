package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

/**
 * Action sheet for the image source. 0 captures a photo once camera and storage permissions are
 * held, and 1 opens the gallery; 6 and 7 are their request codes.
 */
class PermissionPickerListener implements ActionSheetDialog.ActionSheetListener {
    final FragmentSellerAccountInfo info;

    PermissionPickerListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onPositionClick(int i, ActionSheetDialog actionsheetdialog) {
        switch (i) {
            default:
                break;

            case 0:
                String as[] = (new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                String s;
                boolean flag;
                // Narrows the request to whichever of the two permissions is still missing; when
                // both are missing, the array keeps both.
                if (!PermissionUtils2.isGranted(info.getContext(), as)) {
                    if (PermissionUtils2.isGranted(info.getContext(), "android.permission.CAMERA"))
                        as = (new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    if (PermissionUtils2.isGranted(info.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE"))
                        as = (new String[]{"android.permission.CAMERA"});
                    // The rationale dialog appears only when every missing permission wants a
                    // rationale; otherwise the system request runs with code 4.
                    if (as.length > 1) {
                        flag = info.shouldShowRequestPermissionRationale("android.permission.CAMERA")
                                && info.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                        s = info.getString(R.string.tip_grant_camera_and_external_storage);
                    } else {
                        flag = info.shouldShowRequestPermissionRationale(as[0]);
                        if ("android.permission.CAMERA".equals(as[0]))
                            s = info.getString(R.string.tip_grant_camera_permission);
                        else
                            s = info.getString(R.string.tip_grant_access_external_storage);
                    }
                    if (flag) {
                        info.activity.showYesNoDialog(info.getString(R.string.to_setting), info.getString(R.string.cancel), s, new PermissionRationaleListener2(this));
                        // These returns skip the dismiss below, so the sheet stays open while
                        // permission is pending.
                        return;
                    }
                    info.requestPermissions(as, 4);
                    return;
                } else {
                    ImageHelper.captureForResult(info, 6);
                }
                break;

            case 1:
                ImageHelper.openGalleryForResult(info, 7);
                break;
        }
        actionsheetdialog.dismiss();
    }
}

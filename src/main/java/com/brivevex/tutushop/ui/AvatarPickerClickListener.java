/*
 * Routes the choice made in the avatar action sheet. Position 0 goes through the camera permission
 * check in CameraPermissionHelper2, and position 1 opens the gallery with request code 7. The
 * sheet is dismissed whatever was picked.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

class AvatarPickerClickListener implements ActionSheetDialog.ActionSheetListener {
    final FragmentMyAccountInfo accountFragment;

    AvatarPickerClickListener(FragmentMyAccountInfo fragmentMyAccountInfo) {
        this.accountFragment = fragmentMyAccountInfo;
    }


    @Override
    public void onPositionClick(int position, ActionSheetDialog dialog) {
        switch (position) {
            //拍照
            case 0:
                CameraPermissionHelper2.requestCameraPermission(accountFragment);
                break;
            //相册选取
            case 1:
                ImageHelper.openGalleryForResult(accountFragment, 7);
                break;
        }
        dialog.dismiss();
    }
}

/*
 * Handles the photo-source action sheet for the order form: it dismisses the sheet, then position
 * 0 requests the camera and position 1 the album through MediaPermissions; other positions only
 * dismiss.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.wigdet.ActionSheetDialog;

class ToBeOrderPositionListener implements ActionSheetDialog.OnPositionClickListener {
    final ToBeOrderActivity activity;

    ToBeOrderPositionListener(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position) {
        if (activity.pickDialog != null) {
            activity.pickDialog.dismiss();
        }
        if (position == 0) {
            MediaPermissions.requestCamera(activity);
        } else if (position == 1) {
            MediaPermissions.requestAlbum(activity);
        }
    }
}

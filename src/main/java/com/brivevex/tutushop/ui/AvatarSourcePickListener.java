/*
 * Handles the choice made in the avatar action sheet, which is dismissed first. Position 0 opens
 * the current head image in ActivityShowImages. Position 1 switches the account container to the
 * fragment that updates the head image. Other positions only dismiss the sheet.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

class AvatarSourcePickListener
        implements com.brivevex.tutushop.wigdet.ActionSheetDialog.OnPositionClickListener {
    final FragmentSellerAccountInfo info;

    AvatarSourcePickListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onPositionClick(int position) {
        Intent intent;
        info.headImageDialog.dismiss();
        switch (position) {
            default:
                return;

            case 0:
                intent = new Intent(info.activity, ActivityShowImages.class);
                intent.putExtra("imageUrls", FragmentBase.loginUser.getUser().getHeadimg());
                info.activity.startActivity(Constants.FRAGMENT_IDS.SHOW_IMAGES, intent);
                return;

            case 1:
                info.activity.switchFragment(info.activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.UPDATE_HEAD_IMAGE), R.id.activityMyAccountContainer, true, false);
                return;
        }
    }
}

/*
 * Handles the action sheet on the account avatar. Position 0 opens ActivityShowImages with the
 * current head image URL as the imageUrls extra; other positions only close the sheet.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

class ShowImageClickListener implements ActionSheetDialog.ActionSheetListener{
    final FragmentMyAccountInfo accountFragment;

    ShowImageClickListener(FragmentMyAccountInfo fragmentMyAccountInfo) {
        this.accountFragment = fragmentMyAccountInfo;
    }

    @Override
    public void onPositionClick(int position, ActionSheetDialog dialog) {
        switch (position) {
            //查看大图
            case 0:
                // With no head image URL, nothing opens, but the sheet is still dismissed below.
                if (!TextUtils.isEmpty(accountFragment.headImageUrl)) {
                    Intent showImage = new Intent(accountFragment.activity, ActivityShowImages.class);
                    showImage.putExtra("imageUrls", accountFragment.headImageUrl);
                    accountFragment.activity.startActivity(Constants.FRAGMENT_IDS.SHOW_IMAGES, showImage);
                }
                break;
        }
        dialog.dismiss();
    }
}

/*
 * Reacts to the image loader finishing the business head image during registration. On success it
 * assigns a fresh remote path built from the user's dmId and a unique string. On failure it sets
 * the path to an empty string and shows a toast.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;

class AvatarLoadingListener extends SimpleImageLoadingListener {
    final FragmentRegister3Business business;

    AvatarLoadingListener(FragmentRegister3Business business) {
        this.business = business;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        business.headImagePath = FragmentBase.loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        business.headImagePath = "";
        // The last argument, 0, is the toast duration; it is the same value as Toast.LENGTH_SHORT.
        ToastManager.getInstance().makeText(business.activity, "\u56fe\u7247\u9009\u62e9\u5931\u8d25,\u8bf7\u518d\u8bd5\u4e00\u6b21", 0);
    }
}

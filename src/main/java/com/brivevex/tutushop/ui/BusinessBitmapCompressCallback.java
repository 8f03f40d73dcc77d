/*
 * Finishes choosing the business head image during registration once file has been compressed. It
 * stores the local path, assigns a new remote key from the user's dmId, a unique string and .jpeg,
 * shows a preview and hides the photo placeholder icon. A failed compression only shows a toast.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ImageHelper;

import java.io.File;

class BusinessBitmapCompressCallback
        implements com.brivevex.tutushop.Utils.BitmapUtils.BitmapCompressor.CompressCallback {
    final FragmentRegister3Business business;
    final File file;

    BusinessBitmapCompressCallback(FragmentRegister3Business business, File file) {
        this.business = business;
        this.file = file;
    }

    @Override
    public void onCompressBitmapDone() {
        business.localImagePath = file.getAbsolutePath();
        business.headImagePath = FragmentBase.loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
        try {
            // The preview is decoded from the crop file, not from file. A null or recycled bitmap
            // leaves the current image in place.
            Bitmap bitmap = BitmapFactory.decodeFile(ImageHelper.getCropFile().getPath());
            if (bitmap != null && !bitmap.isRecycled())
                business.headImageView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError error) {
            LogUtils.e(business.logTag, error);
        }
        business.photoIconContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCompressBitmapFail() {
        ToastManager.getInstance().makeToast(Application.instance, R.string.image_parse_fail);
    }
}

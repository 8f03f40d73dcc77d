/*
 * Continues an avatar change once the picked image has been compressed into file. It records the
 * local path, builds a remote key from the user's dmId, a unique string and .jpeg, marks the
 * fragment for refresh, and starts the upload with progress shown. A failed compression only shows
 * a toast.
 */
package com.brivevex.tutushop.ui;

import android.net.Uri;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;

import java.io.File;

class AvatarCompressCallback
        implements com.brivevex.tutushop.Utils.BitmapUtils.BitmapCompressor.CompressCallback {
    final FragmentSellerAccountInfo info;
    final File file;

    AvatarCompressCallback(FragmentSellerAccountInfo info, File file) {
        this.info = info;
        this.file = file;
    }

    @Override
    public void onCompressBitmapDone() {
        info.localImagePath = file.getAbsolutePath();
        Uri.fromFile(file).toString();
        // For example, dmId 42 and unique string abc give the key 42/abc.jpeg.
        info.remoteImageKey = FragmentBase.loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
        info.needsRefresh = true;
        info.showProgress();
        info.uploadImage();
    }

    @Override
    public void onCompressBitmapFail() {
        ToastManager.getInstance().makeToast(Application.instance, R.string.image_parse_fail);
    }
}

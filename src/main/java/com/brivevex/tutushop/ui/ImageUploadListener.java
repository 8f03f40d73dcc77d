/*
 * Receives the result of a head-image upload for the seller account screen. On success it passes
 * the stored object key to the fragment and shows the local file at once. On failure it drops the
 * loading state and shows a toast, and for a clock-skew error code it also shows a dialog about
 * the device time.
 */
package com.brivevex.tutushop.ui;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.AliyunUploadListener;

class ImageUploadListener implements AliyunUploadListener {
    final FragmentSellerAccountInfo fragment;

    ImageUploadListener(FragmentSellerAccountInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String objectKey, String path) {
        // The object key is handed over only while the fragment is attached; the local preview
        // below runs either way.
        if (!fragment.isDetached()) {
            fragment.updateHeadImage(objectKey);
        }
        //图片显示更换为本地文件
        if (!TextUtils.isEmpty(path)) {
            // Showing the local path avoids downloading the image just uploaded; the file scheme
            // prefix makes the image loader read from disk.
            ImageLoader.getInstance().displayImage("file://" + path, fragment.headImageView, ImageOptionsUtils.getRoundCornerImageOptions(5));
        }
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
        if (!fragment.isDetached()) {

        }
    }

    @Override
    public void onFailure(String objectKey, OSSException ossException) {
        if (fragment.isDetached())
            return;
        fragment.dismissLoading();
        ToastManager.getInstance().makeToast(fragment.activity,
                fragment.getString(R.string.upload_img_failed));
        try {
            ossException.printStackTrace();
            // If the response info or its code is missing, the exception is caught and only
            // logged, so the toast above still stands.
            String errorStr = ossException.getOssRespInfo().getCode();
            // RequestTimeTooSkewed is the storage service's error for a device clock too far from
            // server time.
            if (errorStr.equals("RequestTimeTooSkewed")) {
                FragmentRegister3Business.showTimeErrorDialog(fragment.activity);
            }
        } catch (Exception e) {
            LogUtils.i(fragment.logTag, "图片上传失败，错误位置……" + e.getMessage());
        }
    }
}

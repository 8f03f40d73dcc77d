/*
 * Reacts to avatar upload callbacks for FragmentMyAccountInfo. On success it hides the progress
 * wheel, clears uploadingImage, shows a loading dialog and sends the fragment's uploadObjectKey to
 * the server as the new head image, with the fragment as the callback. On failure it hides the
 * wheel, clears the flag, logs the exception and shows a toast.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.AliyunUploadListener;

class AvatarUploadListener implements AliyunUploadListener {
    final FragmentMyAccountInfo accountFragment;

    AvatarUploadListener(FragmentMyAccountInfo fragmentMyAccountInfo) {
        this.accountFragment = fragmentMyAccountInfo;
    }

    @Override
    public void onSuccess(String objectKey, String objectValue) {
        LogUtils.e(accountFragment.logTag,"上传成功");
        accountFragment.progressWheel.setVisibility(View.GONE);
        accountFragment.uploadingImage = false;
        accountFragment.showLoadingDialogWithTitle("加载中...");
        ApiClient.getHttpUtils().updateHeadImage(accountFragment.uploadObjectKey, 1,accountFragment);
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
        if (totalSize > 0) {
            // Maps bytes sent onto 0 to 360 degrees of the wheel, for example 512 of 1024 bytes
            // gives 360*512/1024 = 180. The long multiply keeps large byte counts from overflowing
            // int, and a zero total is skipped so there is no division by zero.
            accountFragment.progressWheel.setProgress((int) (360L*byteCount/totalSize));
        }
    }

    @Override
    public void onFailure(String objectKey, OSSException ossException) {
        accountFragment.progressWheel.setVisibility(View.GONE);
        accountFragment.uploadingImage = false;

        LogUtils.e(accountFragment.logTag, "图像上传失败原因：" + ossException);
        ToastManager.getInstance().showToast(accountFragment.activity,"图像上传失败",Toast.LENGTH_SHORT);
    }
}

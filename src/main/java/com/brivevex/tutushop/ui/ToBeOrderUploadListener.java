/*
 * Tracks the image upload for an order. Progress drives progressWheel, success hides the wheel and
 * submits the order, and failure dismisses loading, resets submitting, hides the wheel and clears
 * uploadKey.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.AliyunUploadListener;

class ToBeOrderUploadListener implements AliyunUploadListener {
    final ToBeOrderActivity activity;

    ToBeOrderUploadListener(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String objectKey, String objectURL) {
        activity.progressWheel.setVisibility(View.GONE);
        LogUtils.e(activity.TAG, "图像上传成功， " + objectKey);
        // The order is submitted only after the image upload has finished.
        activity.submitOrder();
    }

    @Override
    public void onProgress(String objectKey, int current, int total) {
        // total > 0 avoids division by zero; integer math gives degrees and percent, e.g. 50 of
        // 200 gives 90 degrees and 25%.
        if (total > 0) {
            activity.progressWheel.setProgress(current * 360 / total);
            activity.progressWheel.setText((current * 100 / total) + "%");
        }
    }

    @Override
    public void onFailure(String objectKey, OSSException e) {
        activity.dissmissLoadingDialog();
        activity.submitting = false;
        activity.progressWheel.setVisibility(View.GONE);
        ToastManager.getInstance().showToast(activity, "图像上传失败", Toast.LENGTH_SHORT);
        activity.uploadKey = "";
    }
}

/*
 * Receives the result of the business image upload during registration and writes straight into
 * the fragment's fields. Progress events drive the progress wheel and its percent label. A failure
 * re-enables the image and next controls, shows a toast and, for a clock-skew error code, a time
 * error dialog. A success copies the key, phone number and upload path into the static
 * Constants.RegisterInfo, reads back the saved trade selection and adds a FragmentSellerAuth as
 * the next step.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.AliyunUploadListener;

class AliyunUploadCallback
        implements AliyunUploadListener {
    final FragmentRegister3Business business;
    /**
     * Object key given by the creator; it is only used on success, when it is copied into
     * Constants.RegisterInfo.
     */
    final String ossKey;
    /**
     * Path given by the creator; like ossKey, it is only copied into Constants.RegisterInfo on
     * success.
     */
    final String uploadPath;

    AliyunUploadCallback(FragmentRegister3Business business, String s, String s1) {
        this.business = business;
        ossKey = s;
        uploadPath = s1;
    }

    @Override
    public void onFailure(String path, OSSException ossException) {
        // The loading dialog is closed before the activity check, so it closes even when the fragment
        // is detached.
        business.dismissLoadingDialog();
        if (business.activity != null) {
            business.headImageView.setEnabled(true);
            business.setNextEnabled(true);
            business.nextText.setText(business.getString(R.string.done));
            business.progressWheel.setVisibility(View.GONE);
            ToastManager.getInstance().makeToast(business.activity, business.getString(R.string.upload_img_failed));
            try {
                ossException.printStackTrace();
                // Any exception while reading the response code, such as missing response info, is
                // caught below and only logged. Only the RequestTimeTooSkewed code, where the
                // device clock is too far from the server's, opens the time error dialog.
                if (ossException.getOssRespInfo().getCode().equals("RequestTimeTooSkewed"))
                    FragmentRegister3Business.showTimeErrorDialog(business.activity);
            } catch (Exception exception) {
                LogUtils.i(business.logTag, "\u56FE\u7247\u4E0A\u4F20\u5931\u8D25\uFF0C\u9519\u8BEF\u4F4D\u7F6E\u2026\u2026");
            }
        }
    }

    @Override
    public void onProgress(String path, int currentSize, int totalSize) {
        // Maps currentSize of totalSize bytes onto the wheel's 360 degrees and onto a percent
        // label. For example, 512 of 2048 gives 90 degrees and 25%.
        if (totalSize <= 0)
            return;
        // Multiplying by a long before dividing keeps the product from overflowing int on large
        // files. For example, 1000 of 3000 gives 120 degrees and 33%.
        business.progressWheel.setProgress((int) ((currentSize * 360L) / totalSize));
        business.progressWheel.setText((currentSize * 100L) / totalSize + "%");
        LogUtils.e(business.logTag, (new StringBuilder()).append("\u4E0A\u4F20").append((currentSize * 100L) / totalSize).append("%").toString());
    }

    @Override
    public void onSuccess(String path, String objectKey) {
        // Unlike onFailure, this path does not check the fragment's activity first.
        business.headImageView.setEnabled(true);
        business.setNextEnabled(true);
        business.progressWheel.setVisibility(View.GONE);
        FragmentRegister3Business.class.getSimpleName();
        // These RegisterInfo fields are static, so the values remain after this fragment goes
        // away.
        Constants.RegisterInfo.ossKey = ossKey;
        Constants.RegisterInfo.phoneNum = business.phoneNum;
        Constants.RegisterInfo.uploadPath = uploadPath;
        // Reads back the trade selection stored through PackageUtils.
        business.categoryId = PackageUtils.getTradeSelectInfo();
        // The loading dialog is closed before the next step is added to the login container.
        business.dismissLoadingDialog();
        FragmentSellerAuth sellerAuth = new FragmentSellerAuth();
        business.setFragmentNext(sellerAuth);
        business.addFragment(R.id.activityLoginContainer, sellerAuth);
    }
}

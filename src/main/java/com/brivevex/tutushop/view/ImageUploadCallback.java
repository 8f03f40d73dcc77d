/*
 * Shows upload toasts for a ViewToTie and, once the image upload succeeds, passes the remote URL
 * to the tie's quota submission.
 */
package com.brivevex.tutushop.view;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.Utils.OssUploader2;
import com.brivevex.tutushop.Utils.ToastManager;

class ImageUploadCallback implements OssUploader2.UploadListener{
	final ViewToTie tie;

	ImageUploadCallback(ViewToTie tie) {
		this.tie = tie;
	}


	@Override
	public void onUploadSuccess(String localUrl, String remoteUrl) {
		ToastManager.getInstance().showToast(tie.getContext(), "图片上传成功");
		// The quota request is sent only after the upload finishes, so it carries the remote URL
		// and not the local path.
		tie.submitQuota(remoteUrl);
	}

	@Override
	public void onUploadProgress(String localUrl, String remoteUrl, int currentSize, int totalSize) {
		// Multiplying before dividing keeps integer precision: 300 of 1200 bytes gives 30000 /
		// 1200 = 25%.
		ToastManager.getInstance().showToast(tie.getContext(), "图片上传中" + (currentSize * 100) / totalSize + "%");
	}

	@Override
	public void onUploadFailure(String localUrl, String remoteUrl, OSSException e) {
		ToastManager.getInstance().showToast(tie.getContext(), "图片上传失败");
	}
}

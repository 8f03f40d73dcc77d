/*
 * Takes the gallery picker's result for a ViewToTie. It replaces the tie's selected photos and
 * previews the first one, or on failure toasts the picker's error message.
 */
package com.brivevex.tutushop.view;

import android.net.Uri;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.brivevex.tutushop.Utils.ToastManager;

import java.util.List;

class PhotoSelectCallback implements GalleryFinal.OnHanlderResultCallback {
	final ViewToTie tie;

	PhotoSelectCallback(ViewToTie tie) {
		this.tie = tie;
	}

	@Override
	public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
		// An empty or null result keeps the previous selection and preview untouched.
		if (resultList == null || resultList.size() == 0) {
			return;
		}
		tie.photos.clear();
		tie.photos.addAll(resultList);
		tie.imgPic.setImageURI(Uri.parse(resultList.get(0).getPhotoPath()));
	}

	@Override
	public void onHanlderFailure(int requestCode, String errorMsg) {
		ToastManager.getInstance().showToast(tie.getContext(), errorMsg);
	}
}

/*
 * Handles the reply to a ViewToTie quota-raise request. The loading dialog is hidden first;
 * success then resets the form and shows the fragment's list, and any other code toasts the
 * message.
 */
package com.brivevex.tutushop.view;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.ui.ActivityBase;

class PriceSubmitCallback implements BaseRequestHandler.RequestCallback {
	final ViewToTie tie;

	PriceSubmitCallback(ViewToTie tie) {
		this.tie = tie;
	}
	/**
	 * Both callbacks cast the tie's context to ActivityBase, so the tie must sit in such an
	 * activity.
	 */
	@Override
	public void onRequestSuccess(String tag, ResObj response, boolean isFromCache) {
		((ActivityBase) tie.getContext()).dissmissLoadingDialog();
		// Code 0 is success; the price, reason, photos and preview are reset before switching to
		// the list.
		if (response.getCode() == 0){
			ToastManager.getInstance().showToast(tie.getContext(), "提额成功");
			tie.etPrice.setText("");
			tie.etReason.setText("");
			tie.photos.clear();
			tie.imgPic.setImageResource(R.drawable.add_pic);
			tie.fragment.changeTolist();
		}
		else{
			ToastManager.getInstance().showToast(tie.getContext(), response.getMsg());
		}
	}

	@Override
	public void onRequestError(String tag, int statusCode, String error) {
		((ActivityBase) tie.getContext()).dissmissLoadingDialog();
		ToastManager.getInstance().showToast(tie.getContext(), error);
	}
}

/*
 * Handles the reply to saving the two chosen shop tags. On code 0 it closes the picker and shows
 * the tag names, joined by a comma, on the fragment. When a user is logged in, it also writes the
 * same text into the cached user and saves it. Otherwise it toasts the server message.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.SignsBean;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.wigdet.CategoryTagDialog;

import java.util.ArrayList;

class SignsSaveCallback implements BaseRequestHandler.RequestCallback {
    final FragmentShopSetting fragment;

    SignsSaveCallback(FragmentShopSetting fragment, CategoryTagDialog picker, ArrayList signsBeen) {
        this.fragment = fragment;
        this.picker = picker;
        // The raw list is stored in a typed field without a check, so callers must pass SignsBean
        // items.
        this.signsBeen = signsBeen;
    }

    final CategoryTagDialog picker;
    final ArrayList<SignsBean> signsBeen;

    @Override
    public void onRequestSuccess(String requestTag, ResObj resObj, boolean isCacheData) {

        fragment.dismissLoading();
        if (resObj.getCode() == 0) {
            picker.dismiss();
            // Two tags named A and B are shown as "A,B".
            fragment.txt_sign.setText(signsBeen.get(0).getName() + "," + signsBeen.get(1).getName());
            if (FragmentBase.loginUser != null) {
                FragmentBase.loginUser.getUser().setCategoryTags(signsBeen.get(0).getName() + "," + signsBeen.get(1).getName());
                // Writes the updated cached user back through FragmentBase's save call.
                FragmentBase.saveLoginUser();
            }
            ToastManager.getInstance().showToast(fragment.getActivity(), "设置成功");
        } else {
            ToastManager.getInstance().showToast(fragment.getActivity(), resObj.getMsg());
        }
    }

    @Override
    public void onRequestError(String requestTag, int msgCode, String msg) {
        // Loading is dismissed on both paths, so the screen never stays blocked.
        fragment.dismissLoading();
        ToastManager.getInstance().showToast(fragment.getActivity(), msg);
    }
}

/*
 * Handles the shop-tag list request. It always dismisses the loading state first. On code 0 it
 * fills the tag dialog and shows it; otherwise it shows the server message as a toast.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.SignsBean;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;

import java.util.ArrayList;

class ShopSettingRequestCallback implements BaseRequestHandler.RequestCallback {
    final FragmentShopSetting fragment;

    ShopSettingRequestCallback(FragmentShopSetting fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRequestSuccess(String requestTag, ResObj resObj, boolean isCacheData) {
        fragment.dismissLoading();
        if (resObj.getCode() == 0) {
            // This is an unchecked cast, so the data must be a list of SignsBean.
            ArrayList<SignsBean> dataList = (ArrayList<SignsBean>) resObj.getData();
            // A null list leaves the dialog hidden and shows no message.
            if (dataList != null) {
                // Appends rather than replaces, so fragment.signs keeps every list received so
                // far.
                fragment.signs.addAll(dataList);
                fragment.categoryDialog.setData(fragment.signs);
                fragment.categoryDialog.show();
            }
        } else {
            ToastManager.getInstance().showToast(fragment.getActivity(), resObj.getMsg());
        }
    }

    @Override
    public void onRequestError(String requestTag, int msgCode, String msg) {
        // Request errors show the handler's message in the same way.
        fragment.dismissLoading();
        ToastManager.getInstance().showToast(fragment.getActivity(), msg);
    }
}

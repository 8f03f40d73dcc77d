package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.http.ApiClient;
import com.brivevex.tutushop.http.NetworkResponse;

/**
 * Handles the response to a shop-setting update. The count is the value just submitted; code 0
 * means success.
 */
class ShopSettingCallback implements ApiClient.NetworkResponseListener {
    final AddressDialogListener parent;
    final String count;

    ShopSettingCallback(AddressDialogListener parent, String count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void onNetworkResponse(int requestMethod, NetworkResponse response) {
        int errcode = response.getCode();
        switch (errcode) {
            case 0:
                parent.fragment.dismissLoading();
                // An empty count leaves the displayed value as it is.
                if (!StringUtils.isEmpty(count)) {
                    parent.fragment.addressDetailItem.setSettingItemCount(count);
                }
                break;
            default:
                parent.fragment.dismissLoading();
                // Any non-zero code is turned into text through Constants.ERROR_MESSAGES.
                ToastManager.getInstance().makeText(parent.fragment.activity, Constants.ERROR_MESSAGES.get(errcode), Toast.LENGTH_LONG);
                break;
        }
    }
}

package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

/**
 * Handles the response to a shop-setting update. The address is the value just submitted; code 0
 * means success.
 */
class ShopSettingCallback implements ApiClient.NetworkResponseListener {
    final AddressDialogListener parent;
    final String address;

    ShopSettingCallback(AddressDialogListener parent, String address) {
        this.parent = parent;
        this.address = address;
    }

    @Override
    public void onNetworkResponse(int requestMethod, NetworkResponse response) {
        int errcode = response.getCode();
        switch (errcode) {
            case 0:
                parent.info.dismissLoading();
                // An empty address leaves the displayed value as it is.
                if (!StringUtils.isEmpty(address)) {
                    parent.info.addressDetailItem.setSettingItemCount(address);
                }
                break;
            default:
                parent.info.dismissLoading();
                // Any non-zero code is turned into text through Constants.ERROR_MESSAGES.
                ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(errcode), Toast.LENGTH_LONG);
                break;
        }
    }
}

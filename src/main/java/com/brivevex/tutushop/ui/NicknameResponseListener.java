/*
 * Applies the server's reply to a nickname update. Code 0 hides progress, shows the new name on
 * the name item and stores it under store_name in PreferenceStore. Any other code hides progress
 * and toasts the message mapped to that code.
 */
package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.preference.PreferenceStore;

class NicknameResponseListener
        implements ApiClient.NetworkResponseListener {
    final NicknameDialogListener parent;
    final String input;

    NicknameResponseListener(NicknameDialogListener parent, String input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        int code = response.getCode();
        if (code == 0) {
            parent.info.hideProgress();
            parent.info.nameItem.setSettingItemCount(input);
            // Unlike the contact and signature replies, the logged-in user object is not changed
            // here; only the preference store keeps the name.
            PreferenceStore.sharedInstance().put("store_name", input);
        } else {
            parent.info.hideProgress();
            ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
    }
}

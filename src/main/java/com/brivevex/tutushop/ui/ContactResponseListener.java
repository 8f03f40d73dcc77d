/*
 * Applies the server's reply to a contact update. Code 0 hides progress, saves a non-empty input
 * on the logged-in user and persists it, and shows the input on the phone item. Any other code
 * hides progress and toasts the message mapped to that code in Constants.ERROR_MESSAGES.
 */
package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class ContactResponseListener
        implements ApiClient.NetworkResponseListener {
    final String input;
    final ContactDialogListener parent;

    ContactResponseListener(ContactDialogListener parent, String input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        int code = response.getCode();
        if (code == 0) {
            parent.info.hideProgress();
            if (!StringUtils.isEmpty(input)) {
                FragmentBase.loginUser.getUser().setContactWay(input);
                FragmentBase.saveLoginUser();
            }
            // The phone item is updated even for an empty input, although the stored user is then
            // left unchanged.
            parent.info.phoneItem.setSettingItemCount(input);
        } else {
            parent.info.hideProgress();
            ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
    }
}

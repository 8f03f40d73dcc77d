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

    ContactResponseListener(ContactDialogListener dialoglistener, String s) {
        parent = dialoglistener;
        input = s;
    }

    @Override
    public void onNetworkResponse(int i, NetworkResponse networkresponse) {
        int j = networkresponse.getCode();
        // On success the user record is updated and saved only for non-empty input, but the phone
        // row always shows the input, even when it is empty.
        if (j == 0) {
            parent.info.hideProgress();
            if (!StringUtils.isEmpty(input)) {
                FragmentBase.loginUser.getUser().setContactWay(input);
                FragmentBase.saveLoginUser();
            }
            parent.info.phoneItem.setSettingItemCount(input);
        } else {
            // On failure, a toast shows the message that Constants.ERROR_MESSAGES maps to the
            // code.
            parent.info.hideProgress();
            ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(Integer.valueOf(j)), Toast.LENGTH_LONG);
        }
    }
}

package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class SignatureResponseListener
        implements ApiClient.NetworkResponseListener {
    final String input;
    final SignatureDialogListener parent;

    SignatureResponseListener(SignatureDialogListener dialoglistener, String s) {
        parent = dialoglistener;
        input = s;
    }

    @Override
    public void onNetworkResponse(int i, NetworkResponse networkresponse) {
        int j = networkresponse.getCode();
        // On success, an empty input is neither saved to the user nor shown, so the old signature
        // stays in both places. On failure, the code's message from Constants.ERROR_MESSAGES is
        // shown in a toast.
        if (j == 0) {
            parent.info.hideProgress();
            if (!StringUtils.isEmpty(input)) {
                FragmentBase.loginUser.getUser().setSignat(input);
                FragmentBase.saveLoginUser();
                parent.info.sellerDescText.setText(input);
            }
        } else {
            parent.info.hideProgress();
            ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(Integer.valueOf(j)), Toast.LENGTH_LONG);
        }
    }
}

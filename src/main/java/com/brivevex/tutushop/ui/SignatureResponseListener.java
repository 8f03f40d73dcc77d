/*
 * Applies the server's reply to a signature update. Code 0 hides progress and, for a non-empty
 * input, stores the signature on the logged-in user, persists it and shows it in the description
 * text. Any other code hides progress and toasts the mapped error message.
 */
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

    SignatureResponseListener(SignatureDialogListener parent, String input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        int code = response.getCode();
        if (code == 0) {
            parent.info.hideProgress();
            // An empty signature leaves both the saved user and the description text as they were,
            // even though the server accepted it.
            if (!StringUtils.isEmpty(input)) {
                FragmentBase.loginUser.getUser().setSignat(input);
                FragmentBase.saveLoginUser();
                parent.info.sellerDescText.setText(input);
            }
        } else {
            parent.info.hideProgress();
            ToastManager.getInstance().makeText(parent.info.activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
    }
}

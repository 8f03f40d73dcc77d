/*
 * Turns the server reply to an add-unit request into a short toast on the unit dialog's fragment.
 * The toast shows a success notice, the server's own message, or a locally mapped error text.
 */
package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class AddUnitResponseCallback implements ApiClient.NetworkResponseListener {
    final UnitNameInputListener inputListener;

    AddUnitResponseCallback(UnitNameInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onNetworkResponse(int operId, NetworkResponse response) {
        int code = response.getCode();
        if(code == 0) {
            Toast.makeText(this.inputListener.fragment.getContext(), "添加成功", Toast.LENGTH_SHORT).show();
        } else if(response.getMsg() != null) {
            Toast.makeText(this.inputListener.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // When the server sends no message, the numeric code is boxed and used as the key into
            // Constants.errorMessages.
            Toast.makeText(this.inputListener.fragment.getActivity(), Constants.errorMessages.get(Integer.valueOf(code)), Toast.LENGTH_SHORT).show();
        }

    }
}

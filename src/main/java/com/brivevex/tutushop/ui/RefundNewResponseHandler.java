/*
 * Handles the reply to a refund request made by RefundNewCallback. It closes the reason dialog,
 * then either reports success and finishes the activity or shows an error toast, and it always
 * hides loading at the end.
 */
package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.wigdet.ToastUtil;

class RefundNewResponseHandler implements ApiClient.NetworkResponseListener {

    final RefundNewCallback parent;
    RefundNewResponseHandler(RefundNewCallback refundNewCallback) {
        this.parent=refundNewCallback;
    }


    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // The reason dialog is dismissed on every reply, whether it succeeded or failed.
        if (parent.fragment.reasonDialog != null) {
            parent.fragment.reasonDialog.dismiss();
        }
        int code = response.getCode();
        if (code == 0) {
            ToastUtil.showToast(parent.fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);

            parent.fragment.getActivity().finish();
        } else {
            // On failure the server's own message is preferred. When that message is null, the
            // text mapped from the code in Constants.ERROR_MESSAGES is shown instead.
            if (response.getMsg() != null)
                ToastUtil.showToast(parent.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
            else
                ToastUtil.showToast(parent.fragment.getActivity(), Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_SHORT);
        }
        // Loading is hidden last, after the activity may already have been told to finish.
        parent.fragment.hideLoading();
    }
}

/*
 * Finishes the refund request and first closes the reason dialog. On code 0 it toasts success,
 * removes the row at the fragment's currentPosition, refreshes the adapter and reloads the host
 * activity's data. Otherwise it shows the server message or, if that is null, the text mapped to
 * the code. Loading is dismissed in every case.
 */
package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.wigdet.ToastUtil;

class RefundResponseCallback implements ApiClient.NetworkResponseListener {
    final RefundReasonListener parent;

    RefundResponseCallback(RefundReasonListener parent) {
        this.parent = parent;
    }


    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        if (parent.parent.adapter.fragment.refundReasonDialog != null) {
            parent.parent.adapter.fragment.refundReasonDialog.dismiss();
        }

        int errcode = response.getCode();
        if (errcode == 0) {
            ToastUtil.showToast(parent.parent.adapter.fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);
            // Removes by the stored position, so it relies on currentPosition still pointing at
            // the refunded row.
            parent.parent.adapter.fragment.orders.remove(parent.parent.adapter.fragment.currentPosition);
            parent.parent.adapter.fragment.orderAdapter.notifyDataSetChanged();
            ((ActivitySellerTakeOutOrdersNew) parent.parent.adapter.fragment.getActivity()).initData();

        } else if (response.getMsg() != null) {
            ToastUtil.showToast(parent.parent.adapter.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(parent.parent.adapter.fragment.getActivity(), Constants.ERROR_MESSAGES.get(errcode), Toast.LENGTH_SHORT);
        }

        parent.parent.adapter.fragment.dismissLoading();

    }
}

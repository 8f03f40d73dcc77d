package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.wigdet.ToastUtil;

/**
 * Handles the refund response and removes the row on success.
 */
class RefundResponseCallback implements ApiClient.NetworkResponseListener {
    final RefundReasonListener parent;

    RefundResponseCallback(RefundReasonListener parent) {
        this.parent = parent;
    }


    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // The reason dialog is closed on every result, before the code is checked.
        if (parent.parent.holder.fragment.refundReasonDialog != null) {
            parent.parent.holder.fragment.refundReasonDialog.dismiss();
        }

        int errcode = response.getCode();
        if (errcode == 0) {
            ToastUtil.showToast(parent.parent.holder.fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);
            // The row is removed at currentPosition, so the list must not have shifted since the
            // click. The hosting activity must be ActivitySellerTakeOutOrdersNew for the cast
            // below.
            parent.parent.holder.fragment.orders.remove(parent.parent.holder.fragment.currentPosition);
            parent.parent.holder.fragment.orderAdapter.notifyDataSetChanged();
            ((ActivitySellerTakeOutOrdersNew) parent.parent.holder.fragment.getActivity()).initData();

        } else if (response.getMsg() != null) {
            // A server message takes priority over the local error table.
            ToastUtil.showToast(parent.parent.holder.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(parent.parent.holder.fragment.getActivity(), Constants.ERROR_MESSAGES.get(errcode), Toast.LENGTH_SHORT);
        }

        // Loading is dismissed last, on every path.
        parent.parent.holder.fragment.dismissLoading();

    }
}

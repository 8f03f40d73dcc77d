/*
 * On the confirm dialog's positive button, shows the loading state and asks the server to cancel
 * the unpaid order shown in FragmentOrderDetail, with the fragment as the response listener.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.ConfirmDialog;

class CancelOrderCallback implements ConfirmDialog.PositiveButtonListener {
    final FragmentOrderDetail detail;
    CancelOrderCallback(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void onPositiveButtonClick() {
        // Without order info the click does nothing, and no loading indicator appears.
        if (detail.orderInfo != null) {
            detail.showLoading();
            ApiClient.getHttpUtils().cancelUnPayOrder(detail.requestToken,
                    detail.orderInfo.getDmId(),detail );
        }
    }
}

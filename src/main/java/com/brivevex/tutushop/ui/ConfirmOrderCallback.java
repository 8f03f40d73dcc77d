/*
 * On the confirm dialog's positive button, shows loading and sends a confirm-order request for the
 * displayed order id, with FragmentOrderDetail handling the response.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.ConfirmDialog;

class ConfirmOrderCallback implements ConfirmDialog.PositiveButtonListener {
   final FragmentOrderDetail detail;
    ConfirmOrderCallback(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void onPositiveButtonClick() {
        // A null orderInfo makes the click a no-op.
        if (detail.orderInfo != null) {
            detail.showLoading();
            ApiClient.getHttpUtils().confirmOrder(detail.requestToken, detail.orderInfo.getDmId(), detail);
        }
    }
}

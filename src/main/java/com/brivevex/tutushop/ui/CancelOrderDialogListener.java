/*
 * Confirms a seller's order cancellation. On the positive button it locks both order buttons of
 * the row, shows loading, records the order's user id on the fragment and sends the cancel request
 * with the fragment as callback. It reads order, holder and fragment from the
 * OrderActionClickListener that built it.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.User;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {
    final OrderActionClickListener parent;

    CancelOrderDialogListener(OrderActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 或取订单对应的用户ID
                User user = parent.order.getUser();
                // A missing user or a dmId of 0 skips the request and leaves both buttons enabled.
                if (user != null && user.getDmId() != 0) {
                    parent.holder.takeOrderView.setEnabled(false);
                    parent.holder.cancelOrderView.setEnabled(false);
                    parent.fragment.showLoading();
                    // Stored on the fragment before the request; the request itself carries the
                    // order's dmId.
                    parent.fragment.orderUserId = user.getDmId();
                    ApiClient.getHttpUtils().cancelOrder(FragmentSellerOrderBeingDealed.class.getSimpleName(), parent.order.getDmId(), parent.fragment);
                    // The break reaches the dismiss below.
                    break;
                }
                break;
            default:
                break;
        }
        // Reached after the negative button, after a cancel request has been sent, or without a
        // valid user.
        dialog.dismiss();
    }
}

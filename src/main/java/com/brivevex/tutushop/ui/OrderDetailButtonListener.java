/*
 * Routes the two action buttons of FragmentOrderDetail to order actions, and both paths report to
 * the one response listener given at construction.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

class OrderDetailButtonListener implements View.OnClickListener {

    final FragmentOrderDetail detail;
    final ApiClient.NetworkResponseListener listener;
    OrderDetailButtonListener(FragmentOrderDetail fragmentOrderDetail, ApiClient.NetworkResponseListener networkResponseListener) {
        this.detail=fragmentOrderDetail;
        this.listener=networkResponseListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderDetailTwoGreenBtn:

                // The green button sends the action right away with an empty reason and flag "0".
                detail.requestOrderAction("", "0", listener);
                break;
            case R.id.orderDetailTwoRedBtn:

                // The red button first asks for a rejection reason in a RefundReasonDialog.
                // RejectReasonCallback then sends the action with that reason and flag "1" through
                // this listener's response listener. Any other view id is ignored.
                RefundReasonDialog reasonDialog = new RefundReasonDialog(detail.activity, "请输入拒绝退款的理由",
                        new RejectReasonCallback(this));
                reasonDialog.show();
                break;
            default:
                break;
        }
    }
}

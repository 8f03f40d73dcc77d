/*
 * Click handler for one payment-mode row. It moves the check mark from the previously selected
 * holder to this row and records the row's pay type and PayModeType on FragmentPaymentMode.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.PayModeType;

class PayModeSelectClickListener implements View.OnClickListener {

    private FragmentPaymentMode fragment;
    private FragmentPaymentMode.PayModeViewHolder holder;
    private PayModeType payModeType;

    PayModeSelectClickListener(FragmentPaymentMode fragment, FragmentPaymentMode.PayModeViewHolder holder,
            PayModeType payModeType) {
        this.fragment = fragment;
        this.holder = holder;
        this.payModeType = payModeType;
    }

    @Override
    public void onClick(View view) {
        // fragment.selectedHolder must already be set before any row is clicked. The old mark is
        // hidden before the new one is shown, so clicking the already-checked row still leaves
        // exactly one row checked.
        fragment.selectedHolder.payModeCheckedImage.setVisibility(View.GONE);
        holder.payModeCheckedImage.setVisibility(View.VISIBLE);
        fragment.selectedHolder = holder;
        fragment.payType = payModeType.getPayType();
        fragment.selectedPayMode = payModeType;
        switch (payModeType.getPayType()) {
            case 0:
                fragment.payType = 0;
                break;
        }
    }
}

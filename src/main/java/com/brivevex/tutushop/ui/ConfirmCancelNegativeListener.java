/*
 * Dismisses the fragment's current confirm dialog on the negative button, so the pending order
 * action is dropped without sending any request.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.wigdet.ConfirmDialog;

class ConfirmCancelNegativeListener implements ConfirmDialog.NegativeButtonListener {
    final FragmentOrderDetail detail;
    ConfirmCancelNegativeListener(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void oNegativeButtonClick() {
        detail.confirmDialog.dismiss();
    }
}

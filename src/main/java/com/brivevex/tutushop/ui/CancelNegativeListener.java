/*
 * Closes the fragment's confirm dialog when its negative button is pressed, so no order request is
 * made.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.wigdet.ConfirmDialog;

class CancelNegativeListener implements ConfirmDialog.NegativeButtonListener {
    final FragmentOrderDetail detail;
    CancelNegativeListener(FragmentOrderDetail fragmentOrderDetail) {
        this.detail=fragmentOrderDetail;
    }

    @Override
    public void oNegativeButtonClick() {
        // The dialog is read from the fragment at click time, so this closes whichever dialog the
        // fragment currently holds.
        detail.confirmDialog.dismiss();
    }
}

/*
 * Runnable that dismisses FragmentPaymentMode's loading dialog and then calls finishActivity, in
 * that order, so the dialog is closed before the screen goes away.
 */
package com.brivevex.tutushop.ui;

class PaymentRetryRunnable implements Runnable {
    final FragmentPaymentMode fragment;

    PaymentRetryRunnable(FragmentPaymentMode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissLoadingDialog();
        fragment.finishActivity();
    }
}

package com.brivevex.tutushop.ui;

class PaymentModeRefreshRunnable implements Runnable {
    final FragmentPaymentMode fragment;

    PaymentModeRefreshRunnable(FragmentPaymentMode fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls showPayConfirmDialog only when this runnable is run.
     */
    @Override
    public void run() {
        fragment.showPayConfirmDialog();
    }
}

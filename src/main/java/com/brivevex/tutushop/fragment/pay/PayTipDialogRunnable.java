/*
 * Runnable that carries a tip message and, when run, shows it through the pay fragment's tip
 * dialog.
 */
package com.brivevex.tutushop.fragment.pay;

class PayTipDialogRunnable implements Runnable {

    final String tipMessage;
    final FragmentPay fragmentPay;

    PayTipDialogRunnable(FragmentPay fragmentPay, String str) {
        this.fragmentPay = fragmentPay;
        this.tipMessage = str;
    }

    @Override
    public void run() {
        this.fragmentPay.showTipDialog(this.tipMessage);
    }
}

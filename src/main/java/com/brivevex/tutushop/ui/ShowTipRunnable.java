/*
 * Runnable that holds a message and shows it through FragmentPayFee.showTipDialog whenever it is
 * run.
 */
package com.brivevex.tutushop.ui;

class ShowTipRunnable implements Runnable {

    private FragmentPayFee fragment;
    private String msg;

    ShowTipRunnable(FragmentPayFee fragment, String msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void run() {
        fragment.showTipDialog(msg);
    }
}

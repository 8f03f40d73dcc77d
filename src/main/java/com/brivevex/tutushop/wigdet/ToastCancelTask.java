/*
 * Cancels the Toast currently held in ToastUtil.toast; ToastUtil posts it only after that field is
 * set.
 */
package com.brivevex.tutushop.wigdet;

final class ToastCancelTask implements Runnable {

    @Override
    public void run() {
        ToastUtil.toast.cancel();
    }

}

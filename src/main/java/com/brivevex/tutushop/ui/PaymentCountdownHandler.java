/*
 * Handler that runs the QR payment countdown for FragmentPaymentMode, one message with what 2 per
 * second. Each tick updates qrTimeView, and when qrExpireSeconds reaches zero the payment is
 * restarted.
 */
package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivevex.tutushop.Utils.ToastManager;

class PaymentCountdownHandler extends Handler {
    final FragmentPaymentMode fragment;

    PaymentCountdownHandler(FragmentPaymentMode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // At zero the QR view is hidden, a toast is shown, the label is reset to 300 s and
                // startPay requests a fresh payment. No next tick is queued from here.
                if (fragment.qrExpireSeconds == 0) {
                    fragment.qrLayout.setVisibility(View.GONE);
                    ToastManager.getInstance().showToast(fragment.getActivity(), "支付有效时间已到！");
                    fragment.qrTimeView.setText("支付剩余有效时间：" + 300 + "s");
                    fragment.startPay();
                } else {
                    if (fragment.qrLayout.getVisibility() == View.VISIBLE) {
                        // The next tick is queued only while the QR layout is visible, so hiding
                        // the layout ends the loop.
                        fragment.handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    // Post-decrement shows the current value before lowering it. Starting at 300,
                    // the label reads 300s, 299s, and so on down to 1s, and the tick after that
                    // finds 0.
                    fragment.qrTimeView.setText("支付剩余有效时间：" + fragment.qrExpireSeconds-- + "s");
                }
                break;
        }
    }
}

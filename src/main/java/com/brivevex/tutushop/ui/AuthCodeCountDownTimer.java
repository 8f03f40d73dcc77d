/*
 * Countdown for the verification-code button of FragmentPayPasswordSendCode. Each tick writes the
 * remaining whole seconds into the button text. On finish the button is enabled again with its
 * normal label.
 */
package com.brivevex.tutushop.ui;

import android.os.CountDownTimer;

import com.brivevex.tutushop.R;

class AuthCodeCountDownTimer extends CountDownTimer {
    final FragmentPayPasswordSendCode fragment;

    AuthCodeCountDownTimer(FragmentPayPasswordSendCode fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows as 59. The number replaces the
        // #second token in the template string.
        fragment.authCodeButton.setText(fragment.getString(R.string.place_holder_second).replace("#second",
                millisUntilFinished / 1000 + ""));
    }

    @Override
    public void onFinish() {
        fragment.authCodeButton.setEnabled(true);
        fragment.authCodeButton.setText(R.string.get);
    }
}

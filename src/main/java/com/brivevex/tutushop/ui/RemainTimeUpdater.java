/*
 * Runs on the UI thread to show a countdown value on the auth-code button of the find-password
 * screen. A positive value becomes the button text. Zero or below resets the text and enables the
 * button again.
 */
package com.brivevex.tutushop.ui;

class RemainTimeUpdater implements Runnable {
    final TimerRemainListener listener;
    final int remainTime;

    RemainTimeUpdater(TimerRemainListener listener, int remainTime) {
        this.listener = listener;
        this.remainTime = remainTime;
    }

    @Override
    public void run() {

        if (remainTime > 0) {
            listener.fragment.authCodeButton.setText(String.valueOf(remainTime));
        } else {
            listener.fragment.authCodeButton.setText("");
            listener.fragment.authCodeButton.setEnabled(true);
        }
    }
}

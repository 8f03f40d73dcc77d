/*
 * On click, hands scanning to FragmentPPMain through requestCameraForScan, and nothing else
 * happens in this listener.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class PPMainClickListener implements View.OnClickListener {
    final FragmentPPMain main;
    PPMainClickListener(FragmentPPMain fragmentPPMain) {
        this.main=fragmentPPMain;
    }

    @Override
    public void onClick(View v) {
        if (main.requestCameraForScan()){

        }
    }
}

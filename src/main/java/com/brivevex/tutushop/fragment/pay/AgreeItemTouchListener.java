/*
 * Touch listener for the agree checkbox: it holds the fragment and returns true, consuming every
 * touch it receives.
 */
package com.brivevex.tutushop.fragment.pay;

import android.view.MotionEvent;
import android.view.View;

class AgreeItemTouchListener implements View.OnTouchListener {

    final FragmentPay payFragment;

    AgreeItemTouchListener(FragmentPay payFragment){
        this.payFragment = payFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return  true;

    }
}

/*
 * Touch handler for one service-type row that selects the row when the finger lifts, just as the
 * click listener does.
 */
package com.brivevex.tutushop.fragment.pay;

import android.view.MotionEvent;
import android.view.View;

class PayItemTouchListener implements View.OnTouchListener {

    final int position;
    final FragmentPay.ServiceTypeAdapter adapter;

    PayItemTouchListener(FragmentPay.ServiceTypeAdapter serviceTypeAdapter, int i) {
        this.adapter = serviceTypeAdapter;
        this.position = i;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so pressing or moving alone changes nothing.
        if (1 == motionEvent.getAction()) {
            this.adapter.fragmentPay.selectedIndex = this.position;
            this.adapter.notifyDataSetChanged();
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }
}

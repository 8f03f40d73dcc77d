/*
 * Closes the hosting activity of FragmentOrderDetailNew when the view is clicked, which ends the
 * whole screen and not just the fragment.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FragmentOrderDetailNew fragment;
    FinishClickListener(FragmentOrderDetailNew fragmentOrderDetailNew) {
        this.fragment=fragmentOrderDetailNew;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}

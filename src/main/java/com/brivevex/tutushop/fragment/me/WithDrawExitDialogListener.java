/*
 * Closes the activity hosting FragmentWithDraw when any dialog button is pressed, then applies
 * fade-in and fade-out animations. overridePendingTransition must follow finish to affect that
 * exit.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;

import com.brivevex.tutushop.R;

class WithDrawExitDialogListener implements DialogInterface.OnClickListener {
    final FragmentWithDraw FragmentWithDraw;

    WithDrawExitDialogListener(FragmentWithDraw FragmentWithDraw) {
        this.FragmentWithDraw = FragmentWithDraw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.FragmentWithDraw.getActivity().finish();
        this.FragmentWithDraw.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

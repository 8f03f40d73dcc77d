/*
 * Button handler for the success dialog in FragmentWithdrawInfo. Any button finishes the hosting
 * activity and then applies fade-in and fade-out animations to that exit.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;

import com.brivevex.tutushop.R;

class WithdrawInfoExitDialogListener implements DialogInterface.OnClickListener {
    final FragmentWithdrawInfo FragmentWithdrawInfo;

    WithdrawInfoExitDialogListener(FragmentWithdrawInfo FragmentWithdrawInfo) {
        this.FragmentWithdrawInfo = FragmentWithdrawInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.FragmentWithdrawInfo.getActivity().finish();
        this.FragmentWithdrawInfo.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

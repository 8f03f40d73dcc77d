/*
 * Dialog handler for FragmentPayPasswordSet that, for any button, finishes the hosting activity
 * and then posts a SetPwdEvent on the default EventBus.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.model.eventbus.SetPwdEvent;

import io.rong.eventbus.EventBus;

class SetPwdFinishDialogListener implements DialogInterface.OnClickListener {
    final FragmentPayPasswordSet fragment;

    SetPwdFinishDialogListener(FragmentPayPasswordSet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getActivity is assumed non-null when the button is pressed.
        fragment.getActivity().finish();
        EventBus.getDefault().post(new SetPwdEvent());
    }
}

/*
 * Dialog button handler that, for any button it is attached to, has the login fragment's activity
 * start ActivityLogin with the REGISTER3BUSINESS fragment id.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants.FRAGMENT_IDS;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final FragmentLogin fragment;

    RegisterClickListener(FragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.startActivity(FRAGMENT_IDS.REGISTER3BUSINESS, ActivityLogin.class);
    }
}

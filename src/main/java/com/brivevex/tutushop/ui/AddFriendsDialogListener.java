package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class AddFriendsDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddContactsFriends fragment;

    AddFriendsDialogListener(FragmentAddContactsFriends fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 is the negative button and only closes. Any other button uploads the contacts.
        if(which == -2) {
            dialog.dismiss();
        } else {
            this.fragment.uploadContacts();
        }

    }
}

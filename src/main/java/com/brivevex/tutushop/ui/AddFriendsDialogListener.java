/*
 * Dialog click handler owned by the add-contacts-friends fragment, which routes the button choice
 * back to that fragment.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class AddFriendsDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddContactsFriends fragment;

    AddFriendsDialogListener(FragmentAddContactsFriends fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button only closes. Any other button uploads the contacts.
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else {
            // This branch does not dismiss the dialog itself.
            this.fragment.uploadContacts();
        }

    }
}

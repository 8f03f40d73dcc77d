/*
 * When the single-button dialog's button is pressed, this closes the dialog held in the owner's
 * content.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.wigdet.SingleButtonDialog;

class DismissButtonListener implements SingleButtonDialog.ButtonClickListener {
    final DialogHolder owner;

    DismissButtonListener(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick() {
        this.owner.content.dialog.dismiss();
    }
}

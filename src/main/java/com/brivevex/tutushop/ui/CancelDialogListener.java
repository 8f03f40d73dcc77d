/*
 * Click listener for the cancel button of the post-type dialog built by PostTypeClickListener; the
 * click itself adds nothing beyond the dialog's own dismissal.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PostTypeClickListener parent;

    CancelDialogListener(PostTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

package com.brivevex.tutushop.fragment.product;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog, whichever button was pressed; the stored
 * CategoryActionListener is not read.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final CategoryActionListener categoryAdapter;

    DismissClickListener(CategoryActionListener categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because this call comes before the switch, buttons other than positive and negative also
        // close the dialog.
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

}

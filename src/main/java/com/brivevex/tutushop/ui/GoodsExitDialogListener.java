package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

class GoodsExitDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoods fragment;

    GoodsExitDialogListener(FragmentAddGoods fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button closes the dialog and leaves the screen.
        dialog.dismiss();
        this.fragment.activity.finish();
    }
}

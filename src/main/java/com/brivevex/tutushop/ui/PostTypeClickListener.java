/*
 * Opens a choice dialog anchored to the bottom of the screen for the kind of post to publish. The
 * list rows arrive as positions 0, 1 and 2 at PostTypeSelectListener, which opens the
 * picture-and-text, text-only or coupon screen. The negative button uses CancelDialogListener.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.brivevex.tutushop.R;

class PostTypeClickListener implements View.OnClickListener {
    final FragmentFriendsDynamic fragment;

    PostTypeClickListener(FragmentFriendsDynamic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The array length sets the number of rows, and so the positions the select listener can
        // receive.
        String[] typeNames = new String[]{"", "", ""};

        ArrayAdapter adapter = new ArrayAdapter(fragment.activity, R.layout.dialog_list_item, typeNames);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        DialogInterface.OnClickListener listener = new PostTypeSelectListener(this);
        DialogInterface.OnClickListener cancelListener = new CancelDialogListener(this);
        AlertDialog dialog = builder.setAdapter(adapter, listener).setNegativeButton("", cancelListener).create();
        // Gravity and the animation style are set on the window before show(), so they already
        // apply when the dialog first appears.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

    }
}

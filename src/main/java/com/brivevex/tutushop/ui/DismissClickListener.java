/*
 * Closes the popup window it was built with whenever its view is clicked, with no other effect.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final FragmentFriendsDynamic fragment;
    final PopupWindow window;

    DismissClickListener(FragmentFriendsDynamic fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}

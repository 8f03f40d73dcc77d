/*
 * Popup menu action that shows a toast in the fragment's activity and then dismisses the popup
 * window it was created with.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.brivevex.tutushop.Utils.ToastManager;

class ToastClickListener implements View.OnClickListener {
    final FragmentFriendsDynamic fragment;
    final PopupWindow window;

    ToastClickListener(FragmentFriendsDynamic fragment, PopupWindow window) {

        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        ToastManager.getInstance().makeToast(fragment.activity, "");
        window.dismiss();
    }
}

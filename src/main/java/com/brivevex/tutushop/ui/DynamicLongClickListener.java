/*
 * Consumes every long press by returning true, so the view's normal click does not also fire; no
 * other action is taken.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class DynamicLongClickListener implements View.OnLongClickListener {
    final FragmentFriendsDynamic fragment;

    DynamicLongClickListener(FragmentFriendsDynamic fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}

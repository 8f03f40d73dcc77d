/*
 * Forwards every toolbar menu click to the owning fragment's handleMenuItem and returns true, so
 * each click counts as consumed.
 */
package com.brivevex.tutushop.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class FragmentMenuHandler implements Toolbar.OnMenuItemClickListener {
    final FragmentBaseCompat fragment;

    FragmentMenuHandler(FragmentBaseCompat fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.handleMenuItem(item);
        return true;
    }
}

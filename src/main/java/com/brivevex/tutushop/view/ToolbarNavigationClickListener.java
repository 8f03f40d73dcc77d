/*
 * Forwards a navigation click to the toolbar's navigationClickListener, read at click time so
 * later replacements apply; null means the click is ignored.
 */
package com.brivevex.tutushop.view;

import android.view.View;

class ToolbarNavigationClickListener implements View.OnClickListener {
    final DefaultToolbar toolbar;

    ToolbarNavigationClickListener(DefaultToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.navigationClickListener != null) {
            toolbar.navigationClickListener.onNavigationClick(v);
        }
    }
}

/*
 * A debounced click listener that hands the clicked view to the target ActivitySenPoint's onClick.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on img_back to the activity.
 */
class ImgBackClickListener extends DebouncingOnClickListener {
    final ActivitySenPoint$$ViewBinder binder;
    final ActivitySenPoint target;

    ImgBackClickListener(ActivitySenPoint$$ViewBinder binder, ActivitySenPoint target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}

/*
 * Extends ButterKnife's DebouncingOnClickListener, which calls doClick only for clicks that do not
 * follow right after another; doClick passes the view on to ActivitySenPoint.onClick.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the pay button to the activity.
 */
class BtnTopayClickListener extends DebouncingOnClickListener {
    final ActivitySenPoint$$ViewBinder binder;
    final ActivitySenPoint target;

    BtnTopayClickListener(ActivitySenPoint$$ViewBinder binder, ActivitySenPoint target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}

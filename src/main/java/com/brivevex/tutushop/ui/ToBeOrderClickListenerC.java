/*
 * Butter Knife click binding for a ToBeOrderActivity view; after debouncing, each accepted click
 * hands its view to activity.onClick for handling.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToBeOrderClickListenerC extends DebouncingOnClickListener {
    final ToBeOrderActivity$$ViewBinder binder;
    final ToBeOrderActivity activity;

    ToBeOrderClickListenerC(ToBeOrderActivity$$ViewBinder binder, ToBeOrderActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

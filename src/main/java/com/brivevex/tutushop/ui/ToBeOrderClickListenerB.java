/*
 * One of the Butter Knife click bindings for ToBeOrderActivity: the debouncing base class filters
 * rapid repeat clicks and forwards the clicked view to activity.onClick.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToBeOrderClickListenerB extends DebouncingOnClickListener {
    final ToBeOrderActivity$$ViewBinder binder;
    final ToBeOrderActivity activity;

    ToBeOrderClickListenerB(ToBeOrderActivity$$ViewBinder binder, ToBeOrderActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

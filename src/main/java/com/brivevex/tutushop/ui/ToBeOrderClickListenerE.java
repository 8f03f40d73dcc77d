/*
 * Click binding for another ToBeOrderActivity view; DebouncingOnClickListener suppresses rapid
 * repeats before doClick passes the view to activity.onClick.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToBeOrderClickListenerE extends DebouncingOnClickListener {
    final ToBeOrderActivity$$ViewBinder binder;
    final ToBeOrderActivity activity;

    ToBeOrderClickListenerE(ToBeOrderActivity$$ViewBinder binder, ToBeOrderActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

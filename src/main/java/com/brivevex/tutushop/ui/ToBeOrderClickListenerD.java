/*
 * Debounced click binding for ToBeOrderActivity: repeat clicks in quick succession are dropped,
 * and the rest reach activity.onClick with the clicked view.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToBeOrderClickListenerD extends DebouncingOnClickListener {
    final ToBeOrderActivity$$ViewBinder binder;
    final ToBeOrderActivity activity;

    ToBeOrderClickListenerD(ToBeOrderActivity$$ViewBinder binder, ToBeOrderActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

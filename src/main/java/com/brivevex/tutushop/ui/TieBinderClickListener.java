/*
 * Butter Knife click binding for FragmentTiE: the debouncing base class drops rapid repeat clicks,
 * and each accepted click calls fragment.onClick() with no view argument.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TieBinderClickListener extends DebouncingOnClickListener {
    final FragmentTiE$$ViewBinder binder;
    final FragmentTiE fragment;

    TieBinderClickListener(FragmentTiE$$ViewBinder binder, FragmentTiE fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}

/*
 * Forwards each click to FragmentMyClientNew.onClickByButterknife through ButterKnife's
 * DebouncingOnClickListener, which ignores repeat clicks fired in quick succession. The binder
 * reference is stored but never read here.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ButterKnifeClickHandlerOne extends DebouncingOnClickListener {
    final FragmentMyClientNew$$ViewBinder binder;
    final FragmentMyClientNew fragment;

    ButterKnifeClickHandlerOne(FragmentMyClientNew$$ViewBinder binder, FragmentMyClientNew fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickByButterknife(v);
    }
}

/*
 * Forwards clicks to FragmentMyClientNew.onClickByButterknife. DebouncingOnClickListener, its
 * ButterKnife base, suppresses rapid repeat taps before doClick runs. The stored binder is not
 * used in this class.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ButterKnifeClickHandlerThree extends DebouncingOnClickListener {
    final FragmentMyClientNew$$ViewBinder binder;
    final FragmentMyClientNew fragment;

    ButterKnifeClickHandlerThree(FragmentMyClientNew$$ViewBinder binder, FragmentMyClientNew fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickByButterknife(v);
    }
}

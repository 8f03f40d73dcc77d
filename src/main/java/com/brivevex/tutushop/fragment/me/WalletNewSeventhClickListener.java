/*
 * Sends the clicked view to the wallet fragment's onClick; the ButterKnife debouncing base runs
 * doClick only after filtering out rapid repeat clicks.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletNewSeventhClickListener extends DebouncingOnClickListener {
    final FragmentWalletNew$$ViewBinder binder;
    final FragmentWalletNew fragment;

    WalletNewSeventhClickListener(FragmentWalletNew$$ViewBinder finder, FragmentWalletNew target) {
        this.binder = finder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}

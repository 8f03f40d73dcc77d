/*
 * Debounced click adapter generated for Butter Knife binding. Each accepted click is passed
 * unchanged to FragmentWalletNew2.onClick, which decides by view id.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletClickListener4 extends DebouncingOnClickListener {
  final FragmentWalletNew2$$ViewBinder binder;
  final FragmentWalletNew2 fragment;
  WalletClickListener4( FragmentWalletNew2$$ViewBinder binder, FragmentWalletNew2 fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}

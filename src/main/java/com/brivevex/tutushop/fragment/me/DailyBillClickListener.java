/*
 * Butter Knife click adapter for FragmentDaylyBill. The debouncing base class suppresses rapid
 * repeat clicks, and each click that gets through is forwarded unchanged to the fragment's
 * onClick.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DailyBillClickListener extends DebouncingOnClickListener {
  final FragmentDaylyBill$$ViewBinder binder;
  final FragmentDaylyBill fragment;
  DailyBillClickListener( FragmentDaylyBill$$ViewBinder binder, FragmentDaylyBill fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}

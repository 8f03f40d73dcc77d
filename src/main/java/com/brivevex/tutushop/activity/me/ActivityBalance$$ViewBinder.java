/*
 * Binds the four money TextViews of ActivityBalance by resource id. bind looks each id up in
 * source, requires it to exist, casts it to the field's type and assigns it. unbind sets the same
 * four fields back to null so the views are no longer held. The quoted strings only name the field
 * in ButterKnife's error text.
 */
package com.brivevex.tutushop.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class ActivityBalance$$ViewBinder<T extends ActivityBalance> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.incomeView, "field 'mIncomeView'");
    target.mIncomeView = finder.castView(view, R.id.incomeView, "field 'mIncomeView'");
    view = finder.findRequiredView(source, R.id.paymentView, "field 'mPaymentView'");
    target.mPaymentView = finder.castView(view, R.id.paymentView, "field 'mPaymentView'");
    view = finder.findRequiredView(source, R.id.balanceView, "field 'mBlanaceView'");
    target.mBlanaceView = finder.castView(view, R.id.balanceView, "field 'mBlanaceView'");
    view = finder.findRequiredView(source, R.id.frozenMoneyView, "field 'mFrozenView'");
    target.mFrozenView = finder.castView(view, R.id.frozenMoneyView, "field 'mFrozenView'");
  }

  @Override public void unbind(T target) {
    target.mIncomeView = null;
    target.mPaymentView = null;
    target.mBlanaceView = null;
    target.mFrozenView = null;
  }
}

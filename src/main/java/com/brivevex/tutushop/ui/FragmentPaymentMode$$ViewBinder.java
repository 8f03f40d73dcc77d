/*
 * Connects the @Bind fields and click handlers of FragmentPaymentMode to the views of its inflated
 * layout, in the shape that ButterKnife's ViewBinder interface expects. bind looks up each id,
 * casts the typed views and stores them on the target, then attaches click listeners to the two
 * buttons. unbind sets the stored view fields back to null.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentPaymentMode$$ViewBinder<T extends FragmentPaymentMode> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the given field or method when the id is
    // missing, so binding stops at the first id the layout lacks.
    view = finder.findRequiredView(source, R.id.couponGridAlertContainer, "field 'mGridAlertContainer'");
    target.mGridAlertContainer = view;
    view = finder.findRequiredView(source, R.id.couponGridViewContainer, "field 'mGridViewContainer'");
    target.mGridViewContainer = view;
    view = finder.findRequiredView(source, R.id.subsidyRuleContainer, "field 'mSubsidyRuleContainer'");
    target.mSubsidyRuleContainer = view;
    view = finder.findRequiredView(source, R.id.originalCostTextView, "field 'mOriginalCostTextView'");
    target.mOriginalCostTextView = finder.castView(view, R.id.originalCostTextView, "field 'mOriginalCostTextView'");
    view = finder.findRequiredView(source, R.id.practicalMoneyTextView, "field 'mPracticalMoneyTextView'");
    target.mPracticalMoneyTextView = finder.castView(view, R.id.practicalMoneyTextView, "field 'mPracticalMoneyTextView'");
    view = finder.findRequiredView(source, R.id.payRecyclerView, "field 'payRecyclerView'");
    target.payRecyclerView = finder.castView(view, R.id.payRecyclerView, "field 'payRecyclerView'");
    // The two buttons are not stored on the target; each one gets its own listener object built
    // from this binder and the target.
    view = finder.findRequiredView(source, R.id.subPayBtn, "method 'onClickByButterknife'");
    view.setOnClickListener(
      new PaymentModeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_pay_ok, "method 'onClickByButterknife'");
    view.setOnClickListener(
      new PaymentModeClickListenerAlt(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mGridAlertContainer = null;
    target.mGridViewContainer = null;
    target.mSubsidyRuleContainer = null;
    target.mOriginalCostTextView = null;
    target.mPracticalMoneyTextView = null;
    target.payRecyclerView = null;
  }
}

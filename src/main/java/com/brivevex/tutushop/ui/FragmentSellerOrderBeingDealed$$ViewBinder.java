/*
 * Looks up the required orderListContainer view in the source and stores it in the fragment's
 * mOrderListContainer; unbind sets that field back to null.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentSellerOrderBeingDealed$$ViewBinder<T extends com.brivevex.tutushop.ui.FragmentSellerOrderBeingDealed> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the source holds no view with this id,
    // so the layout passed to bind must contain orderListContainer.
    view = finder.findRequiredView(source, R.id.orderListContainer, "field 'mOrderListContainer'");
    target.mOrderListContainer = finder.castView(view, R.id.orderListContainer, "field 'mOrderListContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderListContainer = null;
  }
}

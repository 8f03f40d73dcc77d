/*
 * Binds the ViewHolder's categoryNameRadio field to the row's radio_category_name view, failing
 * with the field's description if the view is missing, and clears the field on unbind.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentProductList$ViewHolder$$ViewBinder<T extends FragmentProductList.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_category_name, "field 'categoryNameRadio'");
    target.categoryNameRadio = (RadioButton) finder.castView(view, R.id.radio_category_name, "field 'categoryNameRadio'");
  }

  @Override
  public void unbind(T target) {
    target.categoryNameRadio = null;
  }
}

/*
 * ButterKnife binder for FragmentAddCardIndex. bind finds the required creditCardAddView in the
 * source, fails if it is absent, and casts it into addCardLayout. unbind nulls that field again.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentAddCardIndex$$ViewBinder<T extends FragmentAddCardIndex> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.creditCardAddView, "field 'addCardLayout'");
    target.addCardLayout = finder.castView(view, R.id.creditCardAddView, "field 'addCardLayout'");
  }

  @Override
  public void unbind(T target) {
    target.addCardLayout = null;
  }
}

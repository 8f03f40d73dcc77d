/*
 * Binds FragmentIndex's button field. bind looks up the required view with id btn_entry in the
 * source and casts it into mIndexButton, and unbind clears that field so the view can be released.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentIndex$$ViewBinder<T extends FragmentIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_entry, "field 'mIndexButton'");
    target.mIndexButton = finder.castView(view, R.id.btn_entry, "field 'mIndexButton'");
  }

  @Override public void unbind(T target) {
    target.mIndexButton = null;
  }
}

/*
 * Binds FragmentOne's two buttons. bind finds each required view by id (btn_only_jump,
 * btn_with_data) in the source and casts it into the matching field, and unbind sets both fields
 * back to null.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentOne$$ViewBinder<T extends FragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_only_jump, "field 'mJumpButton'");
    target.mJumpButton = finder.castView(view, R.id.btn_only_jump, "field 'mJumpButton'");
    view = finder.findRequiredView(source, R.id.btn_with_data, "field 'mWithDataButton'");
    target.mWithDataButton = finder.castView(view, R.id.btn_with_data, "field 'mWithDataButton'");
  }

  @Override public void unbind(T target) {
    target.mJumpButton = null;
    target.mWithDataButton = null;
  }
}

/*
 * Binds FragmentThree's four view fields: the finish and login buttons, the content edit text and
 * the data text view. bind finds each required view by id in the source and casts it to the
 * field's type, and unbind nulls all four so the fragment no longer holds the views.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentThree$$ViewBinder<T extends FragmentThree> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mFinishButton'");
    target.mFinishButton = finder.castView(view, R.id.btn_finish, "field 'mFinishButton'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.btn_login, "field 'mLoginButton'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.edit_content, "field 'mContentEdit'");
    // txt_data feeds txtContent, which onRequestSuccess writes the response data into.
    view = finder.findRequiredView(source, R.id.txt_data, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_data, "field 'txtContent'");
  }

  @Override public void unbind(T target) {
    target.mFinishButton = null;
    target.mLoginButton = null;
    target.mContentEdit = null;
    target.txtContent = null;
  }
}

/*
 * Connects FragmentPayPasswordSendCode's four view fields to the views with matching ids in its
 * layout. bind finds each required view, casts it to the field's type and stores it; it fails on a
 * missing id or a wrong view type, with the quoted field name in the message. unbind nulls the
 * same four fields.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentPayPasswordSendCode$$ViewBinder<T extends com.brivevex.tutushop.ui.FragmentPayPasswordSendCode> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneView, "field 'txtPhoneNumber'");
    target.txtPhoneNumber = finder.castView(view, R.id.phoneView, "field 'txtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.authCodeView, "field 'authCodeEdit'");
    target.authCodeEdit = finder.castView(view, R.id.authCodeView, "field 'authCodeEdit'");
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'authCodeButton'");
    target.authCodeButton = finder.castView(view, R.id.getCodeBtn, "field 'authCodeButton'");
    view = finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepButton'");
    target.nextStepButton = finder.castView(view, R.id.nextStepBtn, "field 'nextStepButton'");
  }

  @Override
  public void unbind(T target) {
    target.txtPhoneNumber = null;
    target.authCodeEdit = null;
    target.authCodeButton = null;
    target.nextStepButton = null;
  }
}

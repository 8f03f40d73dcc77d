/*
 * Binds FragmentTwo's two buttons and two text views. bind finds each required view by id
 * (btn_next, btn_for_result, txt_content, txt_refresh) in the source and casts it into the
 * matching field, and unbind sets all four fields to null.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentTwo$$ViewBinder<T extends FragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.btn_next, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.btn_for_result, "field 'mResultButton'");
    target.mResultButton = finder.castView(view, R.id.btn_for_result, "field 'mResultButton'");
    // txtContent shows the text passed from FragmentOne, and txtRefresh shows the load counter;
    // both are written in FragmentTwo.onDataLoad.
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txt_refresh, "field 'txtRefresh'");
    target.txtRefresh = finder.castView(view, R.id.txt_refresh, "field 'txtRefresh'");
  }

  @Override public void unbind(T target) {
    target.mNextButton = null;
    target.mResultButton = null;
    target.txtContent = null;
    target.txtRefresh = null;
  }
}

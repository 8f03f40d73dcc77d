/*
 * Binds and releases the four view fields of FragmentPay. bind finds each view by id in the source
 * and casts it into the matching target field. The field description is passed along for the error
 * raised when a required view is absent. unbind sets the same four fields to null, so they must
 * not be read after it runs.
 */
package com.brivevex.tutushop.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentPay$$ViewBinder<T extends FragmentPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_service_type, "field 'mServiceTypeRecyclerView'");
    target.mServiceTypeRecyclerView = finder.castView(view, R.id.list_service_type, "field 'mServiceTypeRecyclerView'");
    view = finder.findRequiredView(source, R.id.txt_agree_item, "field 'txtAgreeItem'");
    target.txtAgreeItem = finder.castView(view, R.id.txt_agree_item, "field 'txtAgreeItem'");
    view = finder.findRequiredView(source, R.id.checkbox_agree_item, "field 'agreeItemCheckBox'");
    target.agreeItemCheckBox = finder.castView(view, R.id.checkbox_agree_item, "field 'agreeItemCheckBox'");
    view = finder.findRequiredView(source, R.id.list_pay_method, "field 'mPaymethodList'");
    target.mPaymethodList = finder.castView(view, R.id.list_pay_method, "field 'mPaymethodList'");
  }

  @Override public void unbind(T target) {
    target.mServiceTypeRecyclerView = null;
    target.txtAgreeItem = null;
    target.agreeItemCheckBox = null;
    target.mPaymethodList = null;
  }
}

/*
 * Wires a FragmentDaylyBill's seven view fields to the views in an inflated layout, looking each
 * one up by id and casting it to the field's type. ButterKnife's findRequiredView fails with the
 * quoted field description when an id is absent. bind also attaches a DailyBillClickListener,
 * built from this binder and the target, to the send-points text. unbind nulls the same seven
 * fields, so it must match bind whenever a field is added or removed.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentDaylyBill$$ViewBinder<T extends FragmentDaylyBill> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_bill_empty, "field 'txtBillEmpty'");
    target.txtBillEmpty = finder.castView(view, R.id.txt_bill_empty, "field 'txtBillEmpty'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.img_date_minus, "field 'imgDateMinus'");
    target.imgDateMinus = finder.castView(view, R.id.img_date_minus, "field 'imgDateMinus'");
    view = finder.findRequiredView(source, R.id.img_date_plus, "field 'imgDatePlus'");
    target.imgDatePlus = finder.castView(view, R.id.img_date_plus, "field 'imgDatePlus'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.layout_root, "field 'mRootLayout'");
    // The description names both the field and onClick because this one view is also given a click
    // listener below.
    view = finder.findRequiredView(source, R.id.txt_send_point, "field 'txtSendPoint' and method 'onClick'");
    target.txtSendPoint = finder.castView(view, R.id.txt_send_point, "field 'txtSendPoint'");
    view.setOnClickListener(new DailyBillClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
  }

  @Override public void unbind(T target) {
    target.txtBillEmpty = null;
    target.txtDate = null;
    target.imgDateMinus = null;
    target.imgDatePlus = null;
    target.mRootLayout = null;
    target.txtSendPoint = null;
    target.llPoint = null;
  }
}

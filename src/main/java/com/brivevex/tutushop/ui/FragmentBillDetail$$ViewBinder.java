/*
 * Binds the eight views of FragmentBillDetail's layout to its fields and clears them again. bind
 * looks up each id under the given source as a required view and casts it to the field's declared
 * type. unbind nulls the same eight fields so the fragment stops holding the old view tree. The
 * quoted string only names the field in the error Butter Knife raises when a lookup or cast fails.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentBillDetail$$ViewBinder<T extends FragmentBillDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair is independent, so adding a bound field means adding one pair here and
   * one null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_in_amount, "field 'txtInAmount'");
    target.txtInAmount = finder.castView(view, R.id.txt_in_amount, "field 'txtInAmount'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_trade_no, "field 'txtTradeNo'");
    target.txtTradeNo = finder.castView(view, R.id.txt_trade_no, "field 'txtTradeNo'");
    view = finder.findRequiredView(source, R.id.txt_in_time, "field 'txtInTime'");
    target.txtInTime = finder.castView(view, R.id.txt_in_time, "field 'txtInTime'");
    view = finder.findRequiredView(source, R.id.layout_pre_time, "field 'mPreTimeLayout'");
    target.mPreTimeLayout = finder.castView(view, R.id.layout_pre_time, "field 'mPreTimeLayout'");
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'txt_remark'");
    target.txt_remark = finder.castView(view, R.id.txt_remark, "field 'txt_remark'");
    view = finder.findRequiredView(source, R.id.layout_pre_remark, "field 'layout_pre_remark'");
    target.layout_pre_remark = finder.castView(view, R.id.layout_pre_remark, "field 'layout_pre_remark'");
  }

  /**
   * Must clear every field assigned in bind, or the fragment keeps references to views that are no
   * longer shown.
   */
  @Override public void unbind(T target) {
    target.txtInAmount = null;
    target.txtType = null;
    target.txtTime = null;
    target.txtTradeNo = null;
    target.txtInTime = null;
    target.mPreTimeLayout = null;
    target.txt_remark = null;
    target.layout_pre_remark = null;
  }
}

/*
 * Binds and releases the ten widget fields of FragmentWithdrawInfo for Butter Knife. bind looks up
 * each view by resource id in the source and casts it to the field's type, and unbind sets every
 * one of those fields back to null. The ids and field names here must stay in step with the @Bind
 * annotations on the fragment.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentWithdrawInfo$$ViewBinder<T extends FragmentWithdrawInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent from the
    // source view, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.txt_left_days, "field 'txtTimeDur'");
    // castView also reports the field description if the view it found is not of the requested
    // type.
    target.txtTimeDur = (TextView) finder.castView(view, R.id.txt_left_days, "field 'txtTimeDur'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
    target.txtBankName = (TextView) finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.txt_card_holder, "field 'txtCardHolder'");
    target.txtCardHolder = (TextView) finder.castView(view, R.id.txt_card_holder, "field 'txtCardHolder'");
    view = finder.findRequiredView(source, R.id.txt_withdraw_type, "field 'txtWithdrawType'");
    target.txtWithdrawType = (TextView) finder.castView(view, R.id.txt_withdraw_type, "field 'txtWithdrawType'");
    view = finder.findRequiredView(source, R.id.txt_withdraw_amount, "field 'txtWithdrawAmount'");
    target.txtWithdrawAmount = (TextView) finder.castView(view, R.id.txt_withdraw_amount, "field 'txtWithdrawAmount'");
    view = finder.findRequiredView(source, R.id.txt_tax_percent, "field 'txtTaxPercent'");
    target.txtTaxPercent = (TextView) finder.castView(view, R.id.txt_tax_percent, "field 'txtTaxPercent'");
    view = finder.findRequiredView(source, R.id.txt_pre_amount, "field 'txtPreAmount'");
    target.txtPreAmount = (TextView) finder.castView(view, R.id.txt_pre_amount, "field 'txtPreAmount'");
    view = finder.findRequiredView(source, R.id.txt_pre_time, "field 'txtPreTime'");
    target.txtPreTime = (TextView) finder.castView(view, R.id.txt_pre_time, "field 'txtPreTime'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'withdrawBtn'");
    target.withdrawBtn = (Button) finder.castView(view, R.id.btn_withdraw, "field 'withdrawBtn'");
    view = finder.findRequiredView(source, R.id.layout_tax, "field 'taxLayout'");
    target.taxLayout = (RelativeLayout) finder.castView(view, R.id.layout_tax, "field 'taxLayout'");
  }

  /**
   * Clears every bound reference so the fragment holds none of these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtTimeDur = null;
    target.txtBankName = null;
    target.txtCardHolder = null;
    target.txtWithdrawType = null;
    target.txtWithdrawAmount = null;
    target.txtTaxPercent = null;
    target.txtPreAmount = null;
    target.txtPreTime = null;
    target.withdrawBtn = null;
    target.taxLayout = null;
  }
}

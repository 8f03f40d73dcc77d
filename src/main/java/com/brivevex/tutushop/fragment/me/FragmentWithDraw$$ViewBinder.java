/*
 * Attaches the withdraw fragment's nineteen view fields to the views of its inflated layout and
 * clears them all again. bind looks up each id, casts the view to the field's type and stores it
 * in the target, and unbind sets every one of those fields back to null. The fragment's
 * ButterKnife.bind and ButterKnife.unbind calls reach this pair, so the fields are usable only
 * between onCreateView and onDestroyView.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

/**
 * The generic bound lets one binder serve FragmentWithDraw and its subclasses, with direct
 * package-level access to their non-private fields.
 */
public class FragmentWithDraw$$ViewBinder<T extends FragmentWithDraw> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an exception that names the field if the id is missing from
   * the layout, and castView fails the same way on a type mismatch, so a wrong layout breaks at
   * bind time and not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_withdraw_rule, "field 'withdrawRuleLayout'");
    target.withdrawRuleLayout = finder.castView(view, R.id.layout_withdraw_rule, "field 'withdrawRuleLayout'");
    view = finder.findRequiredView(source, R.id.txt_index_one, "field 'txtIndexOne'");
    target.txtIndexOne = finder.castView(view, R.id.txt_index_one, "field 'txtIndexOne'");
    view = finder.findRequiredView(source, R.id.txt_index_two, "field 'txtIndexTwo'");
    target.txtIndexTwo = finder.castView(view, R.id.txt_index_two, "field 'txtIndexTwo'");
    view = finder.findRequiredView(source, R.id.txt_index_three, "field 'txtIndexThree'");
    target.txtIndexThree = finder.castView(view, R.id.txt_index_three, "field 'txtIndexThree'");
    view = finder.findRequiredView(source, R.id.txt_index_four, "field 'txtIndexFour'");
    target.txtIndexFour = finder.castView(view, R.id.txt_index_four, "field 'txtIndexFour'");
    view = finder.findRequiredView(source, R.id.txt_rule_one, "field 'txtRuleOne'");
    target.txtRuleOne = finder.castView(view, R.id.txt_rule_one, "field 'txtRuleOne'");
    view = finder.findRequiredView(source, R.id.txt_rule_two, "field 'txtRuleTwo'");
    target.txtRuleTwo = finder.castView(view, R.id.txt_rule_two, "field 'txtRuleTwo'");
    view = finder.findRequiredView(source, R.id.txt_rule_three, "field 'txtRuleThree'");
    target.txtRuleThree = finder.castView(view, R.id.txt_rule_three, "field 'txtRuleThree'");
    view = finder.findRequiredView(source, R.id.txt_rule_four, "field 'txtRuleFour'");
    target.txtRuleFour = finder.castView(view, R.id.txt_rule_four, "field 'txtRuleFour'");
    view = finder.findRequiredView(source, R.id.bankNameView, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.bankNameView, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.creditCardNumView, "field 'txtCardNumber'");
    target.txtCardNumber = finder.castView(view, R.id.creditCardNumView, "field 'txtCardNumber'");
    view = finder.findRequiredView(source, R.id.txt_card_holder, "field 'txtCardHolder'");
    target.txtCardHolder = finder.castView(view, R.id.txt_card_holder, "field 'txtCardHolder'");
    view = finder.findRequiredView(source, R.id.txt_withdraw_amount, "field 'txtWithdrawAmount'");
    target.txtWithdrawAmount = finder.castView(view, R.id.txt_withdraw_amount, "field 'txtWithdrawAmount'");
    view = finder.findRequiredView(source, R.id.rb_trade_amount, "field 'tradeAmountRB'");
    target.tradeAmountRB = finder.castView(view, R.id.rb_trade_amount, "field 'tradeAmountRB'");
    // No cast here because septalLineView is declared as a plain View, so the found view is stored
    // as is.
    view = finder.findRequiredView(source, R.id.view_septal_line, "field 'septalLineView'");
    target.septalLineView = view;
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'amountEdit'");
    target.amountEdit = finder.castView(view, R.id.edit_amount, "field 'amountEdit'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'mWithdrawButton'");
    target.mWithdrawButton = finder.castView(view, R.id.btn_withdraw, "field 'mWithdrawButton'");
    view = finder.findRequiredView(source, R.id.img_bank_card, "field 'imgBankCard'");
    target.imgBankCard = finder.castView(view, R.id.img_bank_card, "field 'imgBankCard'");
    view = finder.findRequiredView(source, R.id.rb_trade_huokuan, "field 'rbTradeHuokuan'");
    target.rbTradeHuokuan = finder.castView(view, R.id.rb_trade_huokuan, "field 'rbTradeHuokuan'");
  }

  /**
   * Nulls the same nineteen fields that bind fills, so the fragment holds no view references once
   * its view is destroyed; any new bound field must be added to both methods.
   */
  @Override public void unbind(T target) {
    target.withdrawRuleLayout = null;
    target.txtIndexOne = null;
    target.txtIndexTwo = null;
    target.txtIndexThree = null;
    target.txtIndexFour = null;
    target.txtRuleOne = null;
    target.txtRuleTwo = null;
    target.txtRuleThree = null;
    target.txtRuleFour = null;
    target.txtBankName = null;
    target.txtCardNumber = null;
    target.txtCardHolder = null;
    target.txtWithdrawAmount = null;
    target.tradeAmountRB = null;
    target.septalLineView = null;
    target.amountEdit = null;
    target.mWithdrawButton = null;
    target.imgBankCard = null;
    target.rbTradeHuokuan = null;
  }
}

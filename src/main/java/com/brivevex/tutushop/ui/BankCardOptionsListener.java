/*
 * Stores the bank picked in the options picker on the card-add fragment, shows it in the card type
 * view in the normal text colour, and rechecks whether the fragment may move to its next step.
 */
package com.brivevex.tutushop.ui;

import android.text.TextUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.R;

/**
 * 银行类型选型监听器
 */
class BankCardOptionsListener implements OptionsPickerView.OnOptionsSelectListener {

  final FragmentCreditCardAdd fragment;

  BankCardOptionsListener(FragmentCreditCardAdd fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOptionsSelect(int options1, int option2, int options3) {
    //返回的分别是三个级别的选中位置
    fragment.bankName = fragment.cardTypes.get(options1).getKeyValue();
    fragment.cardTypeView.setText(fragment.bankName);
    fragment.cardTypeView.setTextColor(fragment.getResources().getColor(R.color.commo_text_color));
    // The button is enabled only when card number, bank name and bank branch are all non-empty;
    // the region picker listener runs the same check after setting the branch.
    fragment.nextStepButton.setEnabled(!TextUtils.isEmpty(fragment.cardNumView.getText().toString())
            && !TextUtils.isEmpty(fragment.bankName)
            && !TextUtils.isEmpty(fragment.bankBranch));
  }
}

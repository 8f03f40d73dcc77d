/*
 * Handles a region choice for the card-add fragment: the first picker column indexes a province in
 * regionList, and the second a region inside that province.
 */
package com.brivevex.tutushop.ui;

import android.text.TextUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.RegionNew;

/**
 * 地区选型监听器
 */
class RegionOptionsListener implements OptionsPickerView.OnOptionsSelectListener {

  final FragmentCreditCardAdd fragment;

  RegionOptionsListener(FragmentCreditCardAdd fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOptionsSelect(int options1, int option2, int options3) {
    //返回的分别是三个级别的选中位置
    RegionNew provinceRegionNew = fragment.regionList.get(options1);
    RegionNew regionNew = provinceRegionNew.getRegions().get(option2);
    // The two names joined by a space become the bank branch, so province "A" and region "B" give
    // "A B"; it is then shown and the next-step button is rechecked.
    fragment.bankBranch = provinceRegionNew.getName() + " " + regionNew.getName();
    fragment.bankAddressView.setText(fragment.bankBranch);
    fragment.bankAddressView.setTextColor(fragment.getResources().getColor(R.color.commo_text_color));
    fragment.nextStepButton.setEnabled(!TextUtils.isEmpty(fragment.cardNumView.getText().toString())
            && !TextUtils.isEmpty(fragment.bankName)
            && !TextUtils.isEmpty(fragment.bankBranch));
  }
}

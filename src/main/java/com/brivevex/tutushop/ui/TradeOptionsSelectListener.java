/*
 * Handles a two-level trade picker: the first column picks a trade and the second a category
 * within it. The label shows "trade-category", and the category's scale becomes tradeName.
 */
package com.brivevex.tutushop.ui;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;

class TradeOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {

  final FragmentChooseTrade fragment;

  TradeOptionsSelectListener(FragmentChooseTrade fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOptionsSelect(int options1, int option2, int options3) {
    String tx = fragment.tradeNames.get(options1);
    String text = fragment.categoryNames.get(options1).get(option2);
    // tradeNames, categoryNames and tradeList are indexed with the same positions, so they must
    // stay aligned; the category id is saved with an empty second value and then logged.
    fragment.tradeName = fragment.tradeList.get(options1).getCategoryList().get(option2).getScale();
    long dmId = fragment.tradeList.get(options1).getCategoryList().get(option2).getDmId();
    fragment.tradeView.setText(tx + "-" + text);
    PackageUtils.saveTradeSelectInfo(dmId, "");
    LogUtils.i(fragment.tag, "dmId:" + dmId);
  }
}

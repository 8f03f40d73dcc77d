package com.brivevex.tutushop.ui;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;

class TradeSelectListener
        implements OptionsPickerView.OnOptionsSelectListener {
    final FragmentRegister3Business business;

    TradeSelectListener(FragmentRegister3Business business) {
        this.business = business;
    }

    /**
     * tradeIndex indexes the trade and categoryIndex the category within it. tradeNames,
     * tradeCategoryNames and categories must stay in the same order, or the label and the saved
     * dmId diverge.
     */
    @Override
    public void onOptionsSelect(int tradeIndex, int categoryIndex, int thirdIndex) {
        String tradeName = business.tradeNames.get(tradeIndex);
        String categoryName = business.tradeCategoryNames.get(tradeIndex).get(categoryIndex);
        long categoryId = business.categories.get(tradeIndex).getCategoryList().get(categoryIndex).getDmId();
        business.tradeView.setText(tradeName + "-" + categoryName);
        // getTradeSelectInfo reads this back into categoryId once the upload succeeds.
        PackageUtils.saveTradeSelectInfo(categoryId, "");
        LogUtils.i(business.logTag, "dmId:" + categoryId);
    }
}

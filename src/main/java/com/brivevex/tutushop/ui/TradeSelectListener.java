package com.brivevex.tutushop.ui;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.model.CatetoryTrade;
import com.brivevex.tutushop.model.CatetoryTradeBean;

import java.util.ArrayList;

class TradeSelectListener
        implements OptionsPickerView.OnOptionsSelectListener {
    final FragmentRegister3Business business;

    TradeSelectListener(FragmentRegister3Business business) {
        this.business = business;
    }

    /**
     * i indexes the trade and j the category within it. tradeNames, tradeCategoryNames and
     * categories must stay in the same order, or the label and the saved dmId diverge.
     */
    @Override
    public void onOptionsSelect(int i, int j, int k) {
        String s = (String) business.tradeNames.get(i);
        String s1 = (String) ((ArrayList) business.tradeCategoryNames.get(i)).get(j);
        long l = ((CatetoryTradeBean) ((CatetoryTrade) business.categories.get(i)).getCategoryList().get(j)).getDmId();
        business.tradeView.setText((new StringBuilder()).append(s).append("-").append(s1).toString());
        // getTradeSelectInfo reads this back into categoryId once the upload succeeds.
        PackageUtils.saveTradeSelectInfo(l, "");
        LogUtils.i(business.logTag, (new StringBuilder()).append("dmId:").append(l).toString());
    }
}

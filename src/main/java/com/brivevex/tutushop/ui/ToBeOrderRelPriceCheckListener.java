/*
 * Switches the payable price field when the discount checkbox toggles: checked shows the computed
 * amount, unchecked shows the trimmed price text, the same choice ToBeOrderPriceWatcher makes.
 */
package com.brivevex.tutushop.ui;

import android.widget.CompoundButton;

class ToBeOrderRelPriceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ToBeOrderActivity activity;

    ToBeOrderRelPriceCheckListener(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.etRelprice.setText(isChecked ? activity.amount + "" : activity.storeId);
    }
}

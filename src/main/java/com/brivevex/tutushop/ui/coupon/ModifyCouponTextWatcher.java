/*
 * Mirrors every edit of the text field it watches into cutPriceItem's first content slot. It
 * copies the raw string without parsing or checking it.
 */
package com.brivevex.tutushop.ui.coupon;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

class ModifyCouponTextWatcher extends SimpleTextWatcher {
    final ActivityModifyCoupon owner;

    ModifyCouponTextWatcher(ActivityModifyCoupon activityModifyCoupon) {
        owner = activityModifyCoupon;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.cutPriceItem.setEidtItemContent1(s.toString());
    }
}

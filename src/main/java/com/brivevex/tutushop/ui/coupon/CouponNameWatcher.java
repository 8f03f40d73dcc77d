/*
 * Copies the coupon name field's text into the first content slot of the activity's cutPriceItem
 * row after every edit, so that row shows the name as it is typed.
 */
package com.brivevex.tutushop.ui.coupon;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

class CouponNameWatcher extends SimpleTextWatcher {
    private final ActivityCreateCoupon activity;
    CouponNameWatcher(ActivityCreateCoupon activity){
        this.activity=activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        activity.cutPriceItem.setEidtItemContent1(s.toString());
    }
}

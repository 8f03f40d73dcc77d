/*
 * Copies the free coupon's name field into the first content slot of the activity's cutPriceView
 * row after every edit, so that row shows the name as it is typed.
 */
package com.brivevex.tutushop.ui.coupon;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

class FreeCouponNameWatcher extends SimpleTextWatcher {

    private final ActivityCreateFreeCoupon activity;

    FreeCouponNameWatcher(ActivityCreateFreeCoupon activity){
        this.activity=activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.cutPriceView.setEidtItemContent1(s.toString());
    }
}

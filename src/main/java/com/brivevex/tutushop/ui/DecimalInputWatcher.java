/*
 * Text watcher for a price-style field in the add-goods fragment; only the after-change hook does
 * any work.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {
    final FragmentAddGoodsNew fragment;

    DecimalInputWatcher(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        // allow at most two digits after the decimal point
        if(posDot > 0 && temp.length() - posDot - 1 > 2) {
            // Removes the single character at the third decimal place. For example, "12.345" has
            // its dot at index 2 and three decimals, so delete(5,6) leaves "12.34". A dot at index
            // 0 is not checked.
            s.delete(posDot + 3, posDot + 4);
        }

    }
}

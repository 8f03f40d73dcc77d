/*
 * After each edit, sets the next-step button's enabled state from fragment.isFormComplete, so
 * clearing a field disables it again.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 行业和结算方式都选择后才能下一步
 */
class TradeTextWatcher extends SimpleTextWatcher {
    final FragmentChooseTrade fragment;

    TradeTextWatcher(FragmentChooseTrade fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepButton.setEnabled(fragment.isFormComplete());
    }
}

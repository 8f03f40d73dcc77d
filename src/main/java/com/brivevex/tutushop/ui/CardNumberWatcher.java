/*
 * Enables the next button whenever the card field is not empty; any characters count, so digits
 * and length are not checked here.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 输入银行卡号后才能下一步
 */
class CardNumberWatcher extends SimpleTextWatcher {
    final FragmentCreditCardAdd fragment;

    CardNumberWatcher(FragmentCreditCardAdd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepButton.setEnabled(s.length() > 0);
    }
}

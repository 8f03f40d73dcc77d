/*
 * After each edit, passes fragment.isInputComplete to setNextEnabled, so the next step stays
 * enabled only while the business form is complete.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 商家信息填写完整时才能下一步
 */
class RegisterTextWatcher extends SimpleTextWatcher {
    final FragmentRegister3Business fragment;

    RegisterTextWatcher(FragmentRegister3Business fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setNextEnabled(fragment.isInputComplete());
    }
}

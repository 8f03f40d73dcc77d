/*
 * After any watched field changes, re-checks fragment.hasAllInputs and enables or disables the
 * next-step button to match.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 找回密码的输入都不为空时才能提交
 */
class InputTextWatcher extends SimpleTextWatcher {
    final FragmentFindPwd fragment;

    InputTextWatcher(FragmentFindPwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepButton.setEnabled(fragment.hasAllInputs());
    }
}

/*
 * Enables the fragment's next button as soon as the code field holds at least one character and
 * disables it again when the field is emptied; format and length are not checked.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 输入验证码后才能下一步
 */
class AuthCodeTextWatcher extends SimpleTextWatcher {
    final FragmentPayPasswordSendCode fragment;

    AuthCodeTextWatcher(FragmentPayPasswordSendCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepButton.setEnabled(s.length() > 0);
    }
}

/*
 * After each edit, enables the login button only if both the mobile and password fields are
 * non-empty. One character in each is enough.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 手机号和密码都不为空时才能登录
 */
class LoginInputWatcher extends SimpleTextWatcher {
    final FragmentLogin fragment;

    LoginInputWatcher(FragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepBtn.setEnabled(fragment.mobileInputView.length() > 0 && fragment.passwordInputView.length() > 0);
    }
}

/*
 * After each edit, enables the change-password done button only when fragment.isInputEmpty returns
 * false.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 三个密码都不为空时才能提交
 */
class PwdTextWatcher extends SimpleTextWatcher {
    final FragmentChangePwd fragment;

    PwdTextWatcher(FragmentChangePwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.doneButton.setEnabled(!fragment.isInputEmpty());
    }
}

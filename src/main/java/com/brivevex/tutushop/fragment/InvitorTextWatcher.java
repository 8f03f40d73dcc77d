/*
 * Enables the fragment's add-invitor button only while the watched field holds text.
 */
package com.brivevex.tutushop.fragment;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 输入邀请人后才能添加
 */
class InvitorTextWatcher extends SimpleTextWatcher {
    final FragmentMyClient fragment;

    InvitorTextWatcher(FragmentMyClient fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every edit, so clearing the field disables the button again.
        fragment.addInvitorButton.setEnabled(s.length() > 0);
    }
}

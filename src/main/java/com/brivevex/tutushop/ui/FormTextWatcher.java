/*
 * Rechecks the whole form through isFormComplete on every edit, so one watcher can serve every
 * field it is attached to.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 注册信息填写完整时才能下一步
 */
class FormTextWatcher extends SimpleTextWatcher {
    final FragmentRegister fragment;

    FormTextWatcher(FragmentRegister fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextStepButton.setEnabled(fragment.isFormComplete());
    }
}

/*
 * Passes text edits to FragmentMyClientNew.afterTextChangedByButterKnife once each change has been
 * applied. The before-change and during-change callbacks are empty, so the fragment only ever sees
 * the final Editable.
 */
package com.brivevex.tutushop.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ButterKnifeTextWatcher implements TextWatcher {
    final FragmentMyClientNew$$ViewBinder binder;
    final FragmentMyClientNew fragment;
    ButterKnifeTextWatcher(FragmentMyClientNew$$ViewBinder binder, FragmentMyClientNew fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is called after every single edit, including each typed character, with the whole
        // current text.
        fragment.afterTextChangedByButterKnife(s);
    }
}

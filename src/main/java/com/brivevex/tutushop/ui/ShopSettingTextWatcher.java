/*
 * After each edit, enables the open-store button only while fragment.isInputIncomplete returns
 * false, and disables it again as soon as that turns true.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;

import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 店铺设置填写完整时才能保存
 */
class ShopSettingTextWatcher extends SimpleTextWatcher {
    final FragmentShopSetting fragment;

    ShopSettingTextWatcher(FragmentShopSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.openStoreBtn.setEnabled(!fragment.isInputIncomplete());
    }
}

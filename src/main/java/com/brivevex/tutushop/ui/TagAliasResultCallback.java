/*
 * Receives the push SDK's tag and alias result for the settings screen. It only logs a fixed
 * message, whatever the response code or arguments.
 */
package com.brivevex.tutushop.ui;

import cn.jpush.android.api.TagAliasCallback;

import com.brivevex.tutushop.Utils.LogUtils;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {
    final FragmentSetting fragment;

    TagAliasResultCallback(FragmentSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int responseCode, String arg1, Set<String> arg2) {
        LogUtils.d(fragment.logTag, "别名绑定取消");
    }
}

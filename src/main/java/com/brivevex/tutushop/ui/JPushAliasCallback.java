/*
 * Receives the result of setting a JPush alias and only logs it under the login fragment's tag:
 * the result code, alias and tag set, then a success line when the code is 0. A failure leads to
 * no retry and no UI change.
 */
package com.brivevex.tutushop.ui;

import cn.jpush.android.api.TagAliasCallback;

import com.brivevex.tutushop.Utils.LogUtils;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
    final FragmentLogin fragment;

    JPushAliasCallback(FragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {

        LogUtils.d(fragment.tag, "gotResult===i:" + i);
        LogUtils.d(fragment.tag, "gotResult===s:" + s);
        LogUtils.d(fragment.tag, "gotResult===set:" + set);
        if (i == 0) {
            LogUtils.i(fragment.tag, "JPush别名设置成功");

        } else {
            LogUtils.i(fragment.tag, "");

        }

    }


}

/*
 * Supplies the child views of a ViewSwitcher used for the scrolling broadcast: each makeView call
 * creates a TextView in the fragment's context with its text vertically centred.
 */
package com.brivevex.tutushop.test;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 为滚动播报生成文字视图
 */
class BroadcastViewFactory implements ViewSwitcher.ViewFactory {
    final FragmentTextSwitcher fragment;

    BroadcastViewFactory(FragmentTextSwitcher fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(fragment.getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}

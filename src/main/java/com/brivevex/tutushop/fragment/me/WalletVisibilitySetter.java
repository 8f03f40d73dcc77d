/*
 * ButterKnife setter that toggles a group of views: true (expand) hides the view at index 0 and
 * shows every other one, and false (collapse) does the reverse.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

class WalletVisibilitySetter implements ButterKnife.Setter<View, Boolean> {
    final FragmentWallet fragment;

    WalletVisibilitySetter(FragmentWallet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void set(View view, Boolean value, int index) {
        // value is unboxed here, so a null Boolean throws a NullPointerException.
        if (value) {
            //展开
            if (index == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏
            if (index == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}

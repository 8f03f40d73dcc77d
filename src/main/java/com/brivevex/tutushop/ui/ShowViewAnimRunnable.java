/*
 * Runnable that makes the account fragment's content container visible and then runs the
 * after-loading animation on it, with 0.9f and 500 passed through. Visibility is set first so the
 * animation runs on a shown view.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Utils.ViewAnimationUtils;

class ShowViewAnimRunnable implements Runnable {
    final FragmentMyAccountInfo accountFragment;

    ShowViewAnimRunnable(FragmentMyAccountInfo fragmentMyAccountInfo) {
        this.accountFragment = fragmentMyAccountInfo;
    }

    @Override
    public void run() {
        accountFragment.contentContainer.setVisibility(View.VISIBLE);
        ViewAnimationUtils.afterLoadingAnim(accountFragment.contentContainer,0.9f,500);
    }
}

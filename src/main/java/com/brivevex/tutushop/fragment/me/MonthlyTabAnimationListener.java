/*
 * Reacts only to the end of the tab-switch animation: it shows the daily bill view, hides the
 * monthly one and sets the tab title from stat_monthly; the other callbacks do nothing.
 */
package com.brivevex.tutushop.fragment.me;

import android.animation.Animator;
import android.view.View;

import com.brivevex.tutushop.R;

class MonthlyTabAnimationListener implements Animator.AnimatorListener{
    final FragmentPrimaryHistoryBill fragment;

    MonthlyTabAnimationListener(FragmentPrimaryHistoryBill fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mDaylyBill.setVisibility(View.VISIBLE);
        fragment.mMonthlyBill.setVisibility(View.GONE);
        fragment.setTabTitle(fragment.getString(R.string.stat_monthly));
        // needRefresh gates a single reload: bills load and the daily view refreshes, then the
        // flag is cleared so later switches skip it.
        if (fragment.needRefresh) {
            fragment.loadBills();
            fragment.mDaylyBill.refresh();
            fragment.needRefresh = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

/*
 * Reacts only to the end of the tab-switch animation: it hides the daily bill view, shows the
 * monthly one and sets the tab title from stat_dayly; the other callbacks do nothing.
 */
package com.brivevex.tutushop.fragment.me;

import android.animation.Animator;
import android.view.View;

import com.brivevex.tutushop.R;

class DaylyTabAnimationListener implements Animator.AnimatorListener{
    final FragmentPrimaryHistoryBill fragment;

    DaylyTabAnimationListener(FragmentPrimaryHistoryBill fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mDaylyBill.setVisibility(View.GONE);
        fragment.mMonthlyBill.setVisibility(View.VISIBLE);
        fragment.setTabTitle(fragment.getString(R.string.stat_dayly));
        // needRefresh gates a single reload: bills load and the monthly view refreshes, then the
        // flag is cleared so later switches skip it.
        if (fragment.needRefresh) {
            fragment.loadBills();
            fragment.mMonthlyBill.refresh();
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

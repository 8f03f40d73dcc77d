/*
 * Hosts a daily and a monthly bill view stacked in one FrameLayout under a tappable tab label,
 * showing one at a time. The daily view starts visible and is refreshed once the activity is
 * created. Tapping the tab fades the visible view out and back in and hands the switch to a
 * listener chosen by which view was showing. setTabTitle and loadBills are package-visible hooks
 * for other classes in this package.
 */
package com.brivevex.tutushop.fragment.me;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.view.DaylyBill;
import com.brivevex.tutushop.view.MonthlyBill;

/**
 * 历史账单：按日统计和按月统计两种视图，点击标签切换
 */
public class FragmentPrimaryHistoryBill extends FragmentBase {

    DaylyBill mDaylyBill;
    MonthlyBill mMonthlyBill;
    boolean needRefresh;
    private TextView tabView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        tabView = new TextView(inflater.getContext());
        tabView.setPadding(24, 24, 24, 24);
        tabView.setText(R.string.stat_monthly);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab();
            }
        });
        FrameLayout billContainer = new FrameLayout(inflater.getContext());
        mDaylyBill = new DaylyBill(inflater.getContext(), null);
        mMonthlyBill = new MonthlyBill(inflater.getContext(), null);
        // Only the daily view starts visible; switchTab reads this visibility to tell which view
        // is current.
        mMonthlyBill.setVisibility(View.GONE);
        billContainer.addView(mDaylyBill);
        billContainer.addView(mMonthlyBill);
        layout.addView(tabView);
        // Zero height with weight 1 lets the bill container fill the space below the tab.
        layout.addView(billContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "历史账单";
        loadBills();
    }

    /**
     * 当前视图闪烁一次，动画结束后由监听切换到另一种统计
     */
    private void switchTab() {
        // Any visibility other than VISIBLE on the daily view counts as the monthly view showing.
        boolean daylyShowing = mDaylyBill.getVisibility() == View.VISIBLE;
        View showing = daylyShowing ? mDaylyBill : mMonthlyBill;
        // Alpha goes 1 to 0 to 1 over 300 ms, so the view blinks once and ends fully opaque.
        Animator animator = ObjectAnimator.ofFloat(showing, "alpha", 1f, 0f, 1f).setDuration(300);
        animator.addListener(daylyShowing ? new DaylyTabAnimationListener(this) : new MonthlyTabAnimationListener(this));
        animator.start();
    }

    final void setTabTitle(String title) {
        tabView.setText(title);
    }

    /**
     * 重新加载按日统计的账单
     */
    final void loadBills() {
        mDaylyBill.refresh();
    }
}

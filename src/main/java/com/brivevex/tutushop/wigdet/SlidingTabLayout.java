/*
 * Builds one tab per page of the attached ViewPager and keeps the tab colors in step with the
 * selected page. setViewPager rebuilds the tabs from the adapter and registers PageListener, whose
 * onPageSelected recolors them through updateTabs. TabClickListener moves the pager, or reports a
 * reselect when the tapped tab is already current. Each tab is a RelativeLayout with the title at
 * child 0 and a hidden MsgView badge at child 1, and msgView and updateTabs find the views by
 * those indices.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.BadgeViewUtils;
import com.brivevex.tutushop.Utils.OnTabSelectListener;

/**
 * One tab per page of a ViewPager, titled with the adapter's page titles. A tap on a tab shows its
 * page; the selected tab is drawn red. Each tab can carry a count badge (showMsg / hideMsg).
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#ff2e4a");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * Last position passed to updateTabs; click handling compares against it to tell a reselect
     * from a new selection.
     */
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the full width when the tabs fit, so the weighted tabs share
        // it equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter set yet the bar stays empty, so the pager needs its adapter before this
        // call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            // A generated id lets the badge's RIGHT_OF rule point at this title.
            title.setId(View.generateViewId());
            CharSequence pageTitle = adapter.getPageTitle(i);
            title.setText(pageTitle == null ? "" : pageTitle);
            title.setTextSize(14);
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(dp(18), dp(18));
            // The badge sits just right of the title text and at the tab's top edge.
            msgParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tab.addView(msg, msgParams);
            tab.setOnClickListener(new TabClickListener(i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Colors the tabs for the pager's current page and records it as currentTab.
        updateTabs(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showMsg(int position, int num) {
        MsgView msg = msgView(position);
        // Out-of-range positions, and any call before setViewPager, find no badge and do nothing.
        if (msg != null) {
            BadgeViewUtils.show(msg, num);
        }
    }

    public void hideMsg(int position) {
        MsgView msg = msgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    /**
     * @param leftPadding   gap between the title and the badge, dp
     * @param bottomPadding how far the badge sits above the tab's bottom, dp
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = msgView(position);
        if (msg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            params.leftMargin = dp(leftPadding);
            // The top margin places the badge's bottom bottomPadding dp above the bar's bottom,
            // clamped at 0. At density 2 with a 100 px tall bar and bottomPadding 4, 100 - 8 - 36
            // gives 56. Before layout getHeight() is 0, so the margin comes out 0.
            params.topMargin = Math.max(0, getHeight() - dp(bottomPadding) - params.height);
            msg.setLayoutParams(params);
        }
    }

    private MsgView msgView(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (MsgView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private int dp(float value) {
        // The cast truncates, so dp(18) at density 1.5 gives 27 and dp(0.5) at density 1 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateTabs(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((RelativeLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    class TabClickListener implements OnClickListener {
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                // Selection coloring is left to PageListener, which the pager calls when the page
                // changes.
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        }
    }

    class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Also runs on swipes, so dragged pages recolor the tabs the same way taps do.
            updateTabs(position);
        }
    }
}

/*
 * Hosts FragmentMyFeedBack full-screen in a container built in code, through FragmentActivityBase.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.FragmentActivityBase;

/**
 * 我的评价
 */
public class ActivityMyFeedBack extends FragmentActivityBase {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(R.id.container);
        setContentView(container);

        // Only on a fresh start: after recreation the FragmentManager restores the earlier
        // fragment, and showing it again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(FragmentMyFeedBack.class);
        }
    }

    @Override
    public int containerId() {
        return R.id.container;
    }
}

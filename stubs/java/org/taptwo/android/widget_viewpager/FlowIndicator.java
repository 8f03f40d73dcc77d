package org.taptwo.android.widget_viewpager;

import android.view.View;

/**
 * Stand-in for ViewFlow's org.taptwo.android.widget_viewpager.FlowIndicator: shows which page of a
 * ViewFlow is on screen.
 */
public interface FlowIndicator {
    void setViewFlow(ViewFlow view);

    void onSwitched(View view, int position);
}

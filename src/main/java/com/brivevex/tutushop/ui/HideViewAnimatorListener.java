/*
 * Animation end listener that sets the activity's warning view to GONE once its animation
 * completes, so it no longer takes space in the layout.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.SimpleViewPropertyAnimatorListener;

class HideViewAnimatorListener extends SimpleViewPropertyAnimatorListener {
    final ActivityBase activity;

    HideViewAnimatorListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.activity.warningView.setVisibility(View.GONE);
    }
}

/*
 * Parallax scroll callback whose handler ignores each event, so the header's scroll percentage and
 * offset lead to no extra work.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.ui.customeview.RecyclerParallaxView;

class EmptyParallaxListener implements RecyclerParallaxView.ParallaxScrollListener {
    final FragmentFriendsDynamic fragment;

    EmptyParallaxListener(FragmentFriendsDynamic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParallaxScroll(float percentage, float offset, View parallax) {
    }
}

/*
 * Leaves the welcome screen: adds a FragmentSplash to activitySplashContainer, then removes the
 * welcome fragment itself without animation.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.R;

class WelcomeStartClickListener implements View.OnClickListener {
    final FragmentWelcome fragment;

    WelcomeStartClickListener(FragmentWelcome welcome) {
        this.fragment = welcome;
    }

    @Override
    public void onClick(View v) {
        fragment.addFragment(R.id.activitySplashContainer, new FragmentSplash());
        fragment.removeFragmentWithNoAnim(fragment);
    }
}

/*
 * Hides the welcome fragment's step-into button once its animation finishes, so the button stays
 * visible while animating and is removed from layout afterwards.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.SimpleViewPropertyAnimatorListener;

class WelcomeHideAnimatorListener extends SimpleViewPropertyAnimatorListener {
    final FragmentWelcome fragment;

    WelcomeHideAnimatorListener(FragmentWelcome welcome) {
        super();
        this.fragment = welcome;
    }

    @Override
    public void onAnimationEnd(View view) {
        fragment.stepIntoButton.setVisibility(View.GONE);
    }
}

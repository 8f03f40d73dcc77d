/*
 * Makes the welcome fragment's step-into button visible only when its show animation ends; it is
 * the counterpart of WelcomeHideAnimatorListener.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.model.SimpleViewPropertyAnimatorListener;

class WelcomeShowAnimatorListener extends SimpleViewPropertyAnimatorListener {
    final FragmentWelcome fragment;

    WelcomeShowAnimatorListener(FragmentWelcome welcome) {
        super();
        this.fragment = welcome;
    }

    @Override
    public void onAnimationEnd(View view) {
        fragment.stepIntoButton.setVisibility(View.VISIBLE);
    }
}

package com.brivevex.tutushop.model;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * ViewPropertyAnimatorListener with empty bodies, so a subclass overrides only the callbacks it needs.
 */
public class SimpleViewPropertyAnimatorListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}

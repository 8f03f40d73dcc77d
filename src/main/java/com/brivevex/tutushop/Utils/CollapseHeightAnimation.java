/*
 * Shrinks a view's layout height from startHeight toward zero as the animation runs, then hides
 * the view with GONE on the final frame; ViewAnimationUtils.collapse creates it from the view's
 * measured height.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseHeightAnimation extends Animation {
	
	final View view;
	final int startHeight;
	
	CollapseHeightAnimation(View view, int startHeight) {
		this.view = view;
		this.startHeight = startHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
		} else {
			// E.g. startHeight 200 at interpolatedTime 0.25 gives 150; the final frame leaves the
			// last shrunk height in the layout params, and ViewAnimationUtils.expand sets it back
			// to 0 before growing.
			int newHeight = startHeight - (int) (startHeight * interpolatedTime);
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}

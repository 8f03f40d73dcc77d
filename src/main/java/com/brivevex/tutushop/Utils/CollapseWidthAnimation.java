/*
 * Shrinks a view's layout width from startWidth toward zero and sets it GONE on the final frame,
 * mirroring the height collapse; ViewAnimationUtils.collapseHorizantal creates it.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseWidthAnimation extends Animation {
	
	final View view;
	final int startWidth;
	
	CollapseWidthAnimation(View view, int startWidth) {
		this.view = view;
		this.startWidth = startWidth;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
		} else {
			// E.g. startWidth 300 at interpolatedTime 0.5 gives 150; the int cast drops fractional
			// pixels.
			int newHeight = startWidth - (int) (startWidth * interpolatedTime);
			view.getLayoutParams().width = newHeight;
			view.requestLayout();
		}
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}

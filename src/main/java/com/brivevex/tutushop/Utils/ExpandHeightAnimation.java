/*
 * Grows a view's layout height from 0 to targetHeight as the animation runs, then switches to
 * WRAP_CONTENT on the final frame so later content changes can resize it.
 * ViewAnimationUtils.expand supplies the measured target.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandHeightAnimation extends Animation {
	
	final View view;
	final int targetHeight;
	
	ExpandHeightAnimation(View view, int targetHeight) {
		this.view = view;
		this.targetHeight = targetHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// E.g. targetHeight 200 at interpolatedTime 0.5 gives 100.
		int newHeight = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}

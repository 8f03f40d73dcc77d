/*
 * Widens a view's layout width from 0 to targetWidth and ends at WRAP_CONTENT, mirroring the
 * height expansion. ViewAnimationUtils.expandHorizantal supplies the natural width it measured.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandWidthAnimation extends Animation {
	
	final View view;
	final int targetWidth;
	
	ExpandWidthAnimation(View view, int targetWidth) {
		this.view = view;
		this.targetWidth = targetWidth;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// E.g. targetWidth 120 at interpolatedTime 0.25 gives 30.
		int newHeight = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetWidth * interpolatedTime);
		view.getLayoutParams().width = newHeight;
		view.requestLayout();
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}

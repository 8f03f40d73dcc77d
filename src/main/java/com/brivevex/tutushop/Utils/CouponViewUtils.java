/*
 * Styles coupon views by type. setCouponBackground picks the container, button and marker
 * drawables plus the button text colour, using one resource set when couponType is 1 and the other
 * set for every other value. setCouponExpiredRotate labels a view and tilts it with a rotate
 * animation.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.brivevex.tutushop.R;

public class CouponViewUtils {

	public CouponViewUtils() {
	}

	public static void setCouponBackground(Context context, View couponContainer, TextView couponMarker, Button couponButton, int couponType) {

		// Each of the three views is optional, and a null one is skipped without affecting the
		// others.
		if (couponContainer != null) {
			Drawable drawable = (couponType == 1) ? context.getResources().getDrawable(R.drawable.king_coupon_drawable) : context.getResources().getDrawable(
					R.drawable.free_coupon_drawable);
			couponContainer.setBackgroundDrawable(drawable);
		}

		if (couponButton != null) {
			Drawable bgDrawable = (couponType == 1) ? context.getResources().getDrawable(R.drawable.btn_coupon_king_selector) : context.getResources().getDrawable(R.drawable.btn_coupon_free_selector);
			couponButton.setBackgroundDrawable(bgDrawable);
			int color = (couponType == 1) ? context.getResources().getColor(R.color.king_coupon_color) : context.getResources().getColor(R.color.free_coupon_color);
			couponButton.setTextColor(color);
		}
		if (couponMarker != null) {
			Drawable markDrawable = (couponType == 1) ? context.getResources().getDrawable(R.drawable.circle_red_bg) : context.getResources().getDrawable(R.drawable.circle_yellow_bg);
			couponMarker.setBackgroundDrawable(markDrawable);
		}
	}
	
	public static void setCouponExpiredRotate(Context context, TextView expiredView, String label) {
		expiredView.setText(label == null ? "" : label);
		Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_right_45dp_no_duration_anim);
		// setFillAfter keeps the view at its final rotation once the animation ends. setAnimation,
		// unlike startAnimation, lets the animation run when the view is next drawn.
		rotate.setFillAfter(true);
		expiredView.setAnimation(rotate);
	}

}

/*
 * Starts show and hide animations on views: a scale-up reveal, and height or width expand and
 * collapse built on the Expand and Collapse animation classes. Overloads default to a 0.9 scale
 * and 450 ms for the reveal and 250 ms for the others. The caller's AnimationListener is passed
 * through.
 */
package com.brivevex.tutushop.Utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class ViewAnimationUtils {
	
	/**
	 * 对view实行渐入加载动画
	 */
	public static void afterLoadingAnim(View view){
		afterLoadingAnim(view,0.9f);
	}
	
	public static void afterLoadingAnim(View view,float scale){
		afterLoadingAnim(view,scale,450);
	}
	
	public static void afterLoadingAnim(View view,float scale,int duration){
		// The view becomes visible already shrunk to scale, then each axis animates back to 1 over
		// duration ms.
		view.setVisibility(View.VISIBLE);
		ViewCompat.setScaleY(view, scale);
		ViewCompat.setScaleX(view,scale);
		ViewCompat.animate(view).scaleX(1).setDuration(duration).start();
		ViewCompat.animate(view).scaleY(1).setDuration(duration).start();
	}
	
	/**
	 * 让 {@code View} 展开，获得其内容的所需的具体高度
	 */
	public static void expand(View view,Animation.AnimationListener animationed) {
		expand(view,250,animationed);
	} 
     
	/**
	 * 让{@code View} 折叠，让其高度变为原来的 0 。
	 */
	public static void collapse(View view,Animation.AnimationListener animationed) {
	    collapse(view,250,animationed);
	}
     
    public static void expand(View v,int duration,Animation.AnimationListener animationed) { 
        // Width is fixed to the parent's current width and height is left unspecified, so
        // getMeasuredHeight gives the height the content needs at that width; a parent not yet
        // laid out reports width 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Height is set to 0 before the view becomes visible, so it does not show at full size
        // before the first animation frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE); 
        Animation animation = new ExpandHeightAnimation(v, targetHeight); 
        animation.setDuration(duration);
        animation.setAnimationListener(animationed);
        v.startAnimation(animation); 
    } 
     
    public static void collapse(View v,int duration,Animation.AnimationListener animationed) { 
    	// Collapse starts from the height of the last measure pass; a view that was never measured
    	// starts from 0.
    	final int initialHeight = v.getMeasuredHeight(); 
        Animation animation = new CollapseHeightAnimation(v, initialHeight); 
        animation.setDuration(duration);
        animation.setAnimationListener(animationed);
        v.startAnimation(animation); 
    } 

    public static void expandHorizantal(View v,Animation.AnimationListener animationed) { 
        // Both dimensions are unspecified, so the measured width is the content's natural width
        // and the parent does not limit it.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targeWidth = v.getMeasuredWidth();
        v.getLayoutParams().width = 0;
        v.setVisibility(View.VISIBLE); 
        Animation animation = new ExpandWidthAnimation(v, targeWidth); 
        animation.setDuration(250);
        animation.setAnimationListener(animationed);
        v.startAnimation(animation); 
    } 
     
    public static void collapseHorizantal(View v,Animation.AnimationListener animationed) { 
    	final int initialWidth = v.getMeasuredWidth();         
        Animation animation = new CollapseWidthAnimation(v, initialWidth); 
        animation.setDuration(250);
        animation.setAnimationListener(animationed);
        v.startAnimation(animation); 
    } 
     
}

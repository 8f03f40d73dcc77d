/*
 * Sizes and fills a MsgView badge that sits inside a RelativeLayout: show turns a message count
 * into either a small dot or an 18 dp numbered badge, and setSize forces a square of a given pixel
 * size. Both read the view's current layout params, change them and set them back, so the params
 * must already be RelativeLayout.LayoutParams or the cast fails. Null views are ignored.
 */
package com.brivevex.tutushop.Utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivevex.tutushop.wigdet.MsgView;

public class BadgeViewUtils {
    /**
     * 设置角标数字，尺寸
     */
    public static void show(MsgView numberBadgeView, int msgNumber) {
        if (numberBadgeView != null) {
            // Sizes are dp values multiplied by density and truncated, so at density 3 the dot is
            // 15 px wide and the numbered badge is 54 px high.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberBadgeView.getLayoutParams();
            DisplayMetrics dm = numberBadgeView.getResources().getDisplayMetrics();
            // The view is made visible on every call, including for a zero count.
            numberBadgeView.setVisibility(View.VISIBLE);
            // Zero or negative counts become a plain dot with no stroke and no text.
            if (msgNumber <= 0) {
                numberBadgeView.setStrokeWidth(0);
                numberBadgeView.setText("");
                layoutParams.width = (int) (5 * dm.density);
                layoutParams.height = (int) (5 * dm.density);
                numberBadgeView.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = (int) (18 * dm.density);

                // 1–9 give an 18 dp square, 10–99 wrap the text with 6 dp side padding, and 100 or
                // more show 99+. Padding set by the wider branches is cleared for 1–9 but not for
                // the dot.
                if (msgNumber > 0 && msgNumber < 10) {
                    layoutParams.width = (int) (18 * dm.density);
                    numberBadgeView.setPadding(0, 0, 0, 0);
                    numberBadgeView.setText(msgNumber + "");
                } else if (msgNumber > 9 && msgNumber < 100) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    numberBadgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    numberBadgeView.setText(msgNumber + "");
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    numberBadgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                    numberBadgeView.setText("99+");
                }
                numberBadgeView.setLayoutParams(layoutParams);

            }
        }
    }

    /**
     * 角标尺寸
     */
    public static void setSize(MsgView numberBadgeView, int size) {
        if (numberBadgeView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberBadgeView.getLayoutParams();
            // size is used as pixels directly, with no density conversion, and width and height
            // are always set equal.
            layoutParams.width = size;
            layoutParams.height = size;
            numberBadgeView.setLayoutParams(layoutParams);
        }
    }
}

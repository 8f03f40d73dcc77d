/*
 * Item decoration that reserves a strip under each row and paints the given drawable into it
 * across the list's padded width.
 */
package com.brivevex.tutushop.ui.customeview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the drawable as a line under each row of a vertical RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private int height() {
        // A drawable with no intrinsic height, such as a ColorDrawable (which reports -1), still
        // gets 1 pixel; a null divider takes no space.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the row's bottom margin, which matches the offset reserved in
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height());
            divider.draw(c);
        }
    }
}

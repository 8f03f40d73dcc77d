/*
 * Lays the last child (the surface) over the first (the bottom view) and lets a ViewDragHelper
 * drag the surface sideways. The surface's left edge is kept in surfaceOffset, which the drag
 * callback updates and every layout pass reapplies, so an open row stays open when it is laid out
 * again. On release the surface settles fully open or closed, animated through computeScroll.
 */
package com.brivevex.tutushop.ui.customeview.swipe_layout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose top (last) child is dragged sideways to show the first child behind it, e.g. a
 * delete button. DragEdge says which side the hidden child is on; with ShowMode.LayDown it stays
 * in place under the top child, with PullOut it moves in with it.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private ViewDragHelper dragHelper;
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public void close() {
        surfaceOffset = 0;
        requestLayout();
    }

    private View getSurfaceView() {
        // A FrameLayout draws its last child on top, which is why that child serves as the
        // surface.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        // With a single child, that child is only the surface: there is no bottom view, and the
        // drag range is 0.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int bottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super positions the children as a plain FrameLayout would, and this call then moves them
        // to the current drag offset.
        layoutChildren(surfaceOffset);
    }

    private void layoutChildren(int offset) {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        int width = getWidth();
        int height = getHeight();
        if (surface != null) {
            surface.layout(offset, 0, offset + width, height);
        }
        if (bottomView != null) {
            int bw = bottomView.getMeasuredWidth();
            int bl;
            if (dragEdge == DragEdge.Right) {
                // With a width of 400, a bottom width of 100 and an offset of -60, LayDown keeps
                // the bottom view at 300–400, uncovered as the surface moves. PullOut puts it at
                // 340–440, attached to the surface's right edge.
                bl = showMode == ShowMode.LayDown ? width - bw : width + offset;
            } else {
                bl = showMode == ShowMode.LayDown ? 0 : offset - bw;
            }
            bottomView.layout(bl, 0, bl + bw, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return bottomWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragEdge == DragEdge.Right) {
                // On the right edge the surface may move only left, by at most the bottom width: a
                // request of -150 with a width of 100 gives -100.
                return Math.max(-bottomWidth(), Math.min(0, left));
            }
            return Math.max(0, Math.min(bottomWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Keeps surfaceOffset current so that the next onLayout does not snap the surface
            // back.
            surfaceOffset = left;
            layoutChildren(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int bw = bottomWidth();
            // Only the position decides, not the velocity. With a width of 100 the row opens when
            // moved more than 50 px, and exactly 50 closes it.
            boolean open = Math.abs(surfaceOffset) > bw / 2;
            int target = open ? (dragEdge == DragEdge.Right ? -bw : bw) : 0;
            dragHelper.settleCapturedViewAt(target, 0);
            // Starts the redraws in which computeScroll advances the settle step by step.
            invalidate();
        }
    }
}

/*
 * Lays children out left to right and starts a new row when the next child's width plus margins
 * would pass the inner width. When a dimension is not EXACTLY, onMeasure runs this wrap only to
 * size itself. onLayout repeats the wrap, stores rows with their widths and heights in the
 * protected lists, then places each row by the gravity attribute. Rows are stacked by their
 * tallest child. Gone children are skipped in both passes.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout; entry k of lines, lineHeights and lineWidths describe the same
     * row.
     */
    protected List<List<View>> lines = new ArrayList<List<View>>();
    protected List<Integer> lineHeights = new ArrayList<>();
    protected List<Integer> lineWidths = new ArrayList<>();

    /**
     * Row being filled during onLayout; the placement loop later reassigns it to each stored row
     * in turn.
     */
    private List<View> currentLine = new ArrayList<View>();

    private int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values other than -1, 0 and 1 match no case in onLayout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // gravity 属性： -1 左对齐, 0 居中, 1 右对齐
        gravity = ta.getInt(R.styleable.TagFlowLayout_tflGravity, -1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 记录当前单行， 和整个 flow 的宽高
        int lineWidth = 0;
        int lineHeight = 0;
        int flowWidth = 0;
        int flowHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // A gone last child still closes the final row; without this its row would be left out
            // of the totals.
            if (child.getVisibility() == View.GONE) {
                if (i == cCount - 1) {
                    flowWidth = Math.max(lineWidth, flowWidth);
                    flowHeight += lineHeight;
                }
                continue;
            }

            // measureChild accounts for this layout's padding but not the child's margins, which
            // are added below; the cast relies on the generateLayoutParams overrides.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                flowWidth = Math.max(flowWidth, lineWidth);
                // Example: inner width 200, row at 150, child 60 wraps; flowWidth keeps 150 and
                // the new row starts at 60.
                lineWidth = childWidth;
                flowHeight += lineHeight;
                lineHeight = childHeight;
            } else { // 不换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // No later child closes the last row, so its width and height are added here.
            if (i == cCount - 1) {
                flowWidth = Math.max(lineWidth, flowWidth);   // 最后一个item时，取 flowWidth 最大值
                flowHeight += lineHeight;
            }
        }

        // EXACTLY takes the parent's size; otherwise the size is the content plus padding.
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth :
                        flowWidth + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight :
                        flowHeight + getPaddingTop() + getPaddingBottom()
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, and without clearing, rows from earlier passes would pile
        // up.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();


        int width = getWidth();  // 获取 flowLayout 的实提宽度

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int tChild = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // A child wider than the whole row still wraps when the row is empty, which first
            // stores an empty row of width and height 0.
            if (tChild + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {

                // Closes the previous row before this child starts the next one.
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                lineWidth = 0;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;

                currentLine = new ArrayList<View>();

            }

            lineWidth += tChild + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }  //for 循环结束

        // 把最后的lineHeight加入
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();   // 获取子view左边起始坐标
        int top = getPaddingTop();    // 获取子view顶部起始坐标
        int lineNum = lines.size();


        for (int i = 0; i < lineNum; i++) {
            // Reuses currentLine as the row being placed; the next onLayout clears it before
            // filling it again.
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (gravity) {
                case -1: // 左对齐
                    left = getPaddingLeft();
                    break;
                case 0: // 居中
                    // For example, with width 300, a row of 200 and padding 10, left = 40 + 10 =
                    // 50.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1: // 右对齐
                    // For example, with width 300, a row of 200 and padding 10, left = 90.
                    left = width - lineWidth - getPaddingRight();
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // The child's box starts after its left margin; left then moves on by its width
                // plus both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;

                child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;

            }
            // Each row's height already includes the vertical margins of its tallest child.
            top += lineHeight;
        }


    }

    /**
     * Returns MarginLayoutParams so the casts in onMeasure and onLayout hold for children inflated
     * from XML; the two overrides below cover children added in code.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}

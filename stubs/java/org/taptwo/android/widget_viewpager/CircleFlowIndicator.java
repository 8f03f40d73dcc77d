package org.taptwo.android.widget_viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ViewFlow's org.taptwo.android.widget_viewpager.CircleFlowIndicator: one dot per
 * real page of its ViewFlow (its side buffer), the current one filled white.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow viewFlow;
    private int position;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        // Colors and radius set in XML are ignored here, while the library reads them from its own
        // styled attributes.
        super(context, attrs);
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(Color.GRAY);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        invalidate();
    }

    /**
     * Only switches move the filled dot, with no sliding while scrolling as the library draws it.
     */
    @Override
    public void onSwitched(View view, int position) {
        this.position = position;
        invalidate();
    }

    /** As high as a row of dots (and as wide, unless told otherwise). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        int step = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(step * count + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(step + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        if (count <= 0) {
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float startX = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, y, radius, i == position % count ? activePaint : inactivePaint);
        }
    }
}

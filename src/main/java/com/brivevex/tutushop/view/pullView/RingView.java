/*
 * Draws a circular progress ring: a full background circle in one color, with a progress arc in a
 * second color over it. The arc sweeps clockwise from the three o'clock position by percent times
 * 360 degrees. Colors and stroke width are fixed at construction. setPercent triggers a redraw,
 * while reset only clears the value.
 */
package com.brivevex.tutushop.view.pullView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class RingView extends View {

    private int backgroundColor;
    private int progressColor;
    private int strokeWidth;

    private Paint paint;
    private RectF arcRect;

    private float percent;

    public RingView(Context context, int backgroundColor, int progressColor, int strokeWidth) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.strokeWidth = strokeWidth;
        arcRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 圆环进度大小
     */
    public void setPercent(float percent) {
        // Taken as a fraction of a full turn; for example, 0.25 gives a 90-degree sweep.
        this.percent = percent;
        invalidate();
    }

    public void reset(){
        // Does not invalidate, so the old arc stays on screen until something else causes a
        // redraw.
        this.percent = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The radius fits the shorter side less two stroke widths; with 100x80 and stroke 4, r =
        // (80 - 8) / 2 = 36.
        int r;
        if(width > height){
            r = (height - strokeWidth * 2) / 2;
        } else {
            r = (width - strokeWidth * 2) / 2;
        }
        // Inset by half a stroke so the centred stroke stays inside the view; in that example the
        // rect spans 2 to 78, so the stroke reaches 0 and 80.
        arcRect.set(strokeWidth/2, strokeWidth/2,
                strokeWidth + (r << 1) + strokeWidth/2, strokeWidth + (r << 1) + strokeWidth/2);
        paint.setColor(backgroundColor);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        paint.setColor(progressColor);
        canvas.drawArc(arcRect, 0, 360 * percent, false, paint);

    }
}

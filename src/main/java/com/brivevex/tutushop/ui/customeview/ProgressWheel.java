/*
 * Circular progress view. On every draw it paints a full rim, then an arc of progress degrees that
 * starts at the top and runs clockwise, with the text centred over both. setProgress and setText
 * store the value and invalidate, so changes show on the next draw.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A ring that fills as an upload goes on, with a text (e.g. "42%") in the middle.
 */
public class ProgressWheel extends View {

    private int progress;
    private String text = "";
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rim and bar share a 3dp stroke, so the bar exactly covers the rim wherever it is drawn.
        int width = DensityUtils.dip2px(3);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x44FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dip2px(12));
    }

    /**
     * @param progress 0 to 360 degrees of the ring
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        // Null is stored as an empty string, so onDraw never gets a null text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by the stroke width inside the padding, which keeps the thick stroke
        // within the view.
        float inset = rimPaint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // -90 degrees is twelve o'clock; for example, progress 180 fills the right half.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        // Centres the text vertically. Ascent is negative, so with ascent -11 and descent 3 the
        // baseline sits 4 pixels below the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}

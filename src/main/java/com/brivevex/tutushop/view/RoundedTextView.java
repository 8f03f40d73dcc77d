/*
 * Draws a filled circle centered behind the TextView's own text, with its color and radius taken
 * from XML attributes or the setters. onDraw paints the circle with the TextView's Paint, then
 * restores the text color before TextView draws the text on top.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brivevex.tutushop.R;

/**
 *  圆角 TextView
 */
public class RoundedTextView extends TextView {
    private int fillColor = 0;

    private float radius = 0;

    private int textColor = 0;

    private Paint paint;

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centered gravity puts the text over the circle's center.
        this.setGravity(Gravity.CENTER);

        if(attrs != null) {
            //读取xml中的配置
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0);
            // The fill defaults to opaque black when the attribute is absent.
            fillColor = a.getColor(R.styleable.RoundedTextView_rtvFillColor, Color.parseColor("#ff000000"));
            // A radius of 0 means the circle fits the view; onDraw works out the actual radius.
            radius = a.getDimension(R.styleable.RoundedTextView_rtvRadius, 0);
            a.recycle();
        }
        paint = getPaint();

        if(getTextColors() != null) {
            // Captured once here and used in onDraw to restore the shared paint.
            textColor = getTextColors().getDefaultColor();
        }
    }


    public void setFillColor(int color) {
        fillColor = color;
    }


    public void setRadius(float r) {
        radius = r;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        if (radius <= 0) {
            // Half the shorter side, using integer division: 120 by 81 gives 40. The result is
            // stored in radius, so later draws keep it even if the size changes.
            radius = width > height ? height / 2 : width / 2;
        }

        paint.setColor(fillColor);
        canvas.drawCircle(width/2, height/2, radius, paint);

        // Needed because paint is the same object TextView draws its text with.
        paint.setColor(textColor);
        super.onDraw(canvas);
    }
}

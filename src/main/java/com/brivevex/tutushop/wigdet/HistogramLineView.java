/*
 * Draws 15 bars with a three-point line chart over them, from data of exactly three WeekStartLevel
 * entries. Each line point shows an entry's order level and week. Bars 1 to 8 shift their tops by
 * the difference between levels 0 and 1, and bars 9 to 15 by the difference between levels 1 and
 * 2. The tops of bars 8 and 15 become the second and third points. With any other data size
 * nothing is drawn. Layout fields are changed during drawing and restored at its end, so each draw
 * starts from the same values.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.brivevex.tutushop.model.response.WeekStartLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义柱状图 + 折线图组合View
 */

public class HistogramLineView extends View {

    //画笔
    private Paint labelPaint;
    private Paint barPaint;
    private Paint linePaint;
    private Paint valuePaint;
    private Paint pathPaint;

    //柱状图 属性
    private float barWidth;
    /**
     * Used as the bottom y of every bar, not as a height.
     */
    private float barHeight;
    /**
     * Each bar spans from its slot start plus offsetX to the next slot start, so its drawn width
     * is barWidth minus offsetX.
     */
    private float offsetX;

    //折线图 属性
    private float chartY;
    /**
     * Top y of the next bar; it accumulates across the bar loop in onDraw.
     */
    private float pointRadius;
    private float paddingLeft;
    private float textOffsetX;
    private float textOffsetY;

    /**
     * The first point is fixed by init, while the middle and last points are set from bars 8 and
     * 15 during onDraw.
     */
    private float firstX;
    private float firstY;
    private float middleX;
    private float middleY;
    private float lastX;
    private float lastY;

    private Path path;

    /**
     * Stays empty until setData; the caller's list is kept by reference.
     */
    private List<WeekStartLevel> data;

    public HistogramLineView(Context context) {
        super(context);
        init();
    }

    public HistogramLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The same values are restored at the end of onDraw; both places must be changed together.
     */
    private void init() {
        barWidth = dpToPx(15);
        offsetX = dpToPx(5);
        barHeight = dpToPx(90);
        chartY = dpToPx(60);
        paddingLeft = dpToPx(5);
        pointRadius = dpToPx(3);
        textOffsetX = dpToPx(8);
        textOffsetY = dpToPx(12);

        // The first point sits 5 dp right of bar 1's left edge and 8 dp above the starting bar
        // top.
        firstX = paddingLeft + barWidth + offsetX + dpToPx(5);
        firstY = chartY - dpToPx(8);
        path = new Path();
        data = new ArrayList<>();

        labelPaint = new Paint();
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(spToPx(12));
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.parseColor("#8B8B8B"));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#DB4D45"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#EFEFEF"));

        valuePaint = new Paint();
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextSize(spToPx(12));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#DB4D45"));

        pathPaint = new Paint();
        pathPaint.setColor (Color.parseColor("#DB4D45"));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(dpToPx(2));
        pathPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 绘制柱状图
         */
        for (int i = 1; i < 16; i++) {
            if (i > 8) {
                if (data.size() == 3) {
                    // The step grows with i; for example, levels 10 and 3 give 3 * i px, so by bar
                    // 8 chartY has moved 3 * 36 = 108 px.
                    chartY += (data.get(1).getOrderLevel() - data.get(2).getOrderLevel()) / 7F * 3F * i;

                    canvas.drawRect(paddingLeft + barWidth * i + offsetX, chartY, paddingLeft + barWidth * (i + 1), barHeight, barPaint);

                    //记录每个折线图 顶点坐标
                    if (i == 15) {
                        // The left edge and top of bar 15 anchor the third point.
                        lastX = paddingLeft + barWidth * i + offsetX;
                        lastY = chartY;
                        Log.e("lastX", "" + lastX);
                        Log.e("lastY", "" + lastY);
                    }
                }
            } else {
                if (data.size() == 3) {
                    chartY += (data.get(0).getOrderLevel() - data.get(1).getOrderLevel()) / 7F * 3F * i;

                    canvas.drawRect(paddingLeft + barWidth * i + offsetX, chartY, paddingLeft + barWidth * (i + 1), barHeight, barPaint);

                    //记录每个折线图 顶点坐标
                    if (i == 8) {
                        // The left edge and top of bar 8 anchor the second point.
                        middleX = paddingLeft + barWidth * i + offsetX;
                        middleY = chartY;
                        Log.e("middleX", "" + middleX);
                        Log.e("middleY", "" + middleY);
                    }
                }
            }
        }

        Log.e("=====", data.size() + "");
        /**
         * 绘制折线图
         */
        if (data.size() == 3) {
            Log.e("fasdfa", data.size() + "");

            //绘制第一个折线点
            canvas.drawCircle(firstX, firstY, pointRadius, linePaint);
            // valuePaint is right-aligned, so each value ends textOffsetX to the right of its
            // point and textOffsetY above it.
            canvas.drawText(data.get(0).getOrderLevel() + "", firstX + textOffsetX, firstY - textOffsetY, valuePaint);
            // All week labels share one baseline, 15 dp below the bar bottom at 90 dp.
            canvas.drawText(data.get(0).getWeek(), firstX + dpToPx(30), dpToPx(90) + dpToPx(15), labelPaint);

            //绘制第一条线逻辑
            path.reset();
            path.moveTo(firstX + pointRadius, firstY);
            path.lineTo(middleX, middleY - dpToPx(8));
            canvas.drawPath(path, pathPaint);

            //绘制第二个折线点
            canvas.drawCircle(middleX + pointRadius, middleY - dpToPx(8), pointRadius, linePaint);
            canvas.drawText(data.get(1).getOrderLevel() + "", middleX + dpToPx(5) + textOffsetX, middleY - dpToPx(8) - textOffsetY, valuePaint);
            canvas.drawText(data.get(1).getWeek(), middleX + pointRadius + dpToPx(15), dpToPx(90) + dpToPx(15), labelPaint);

            //绘制第二条线逻辑
            path.moveTo(middleX + pointRadius + pointRadius, middleY - dpToPx(8));
            path.lineTo(lastX, lastY - dpToPx(8));
            canvas.drawPath(path, pathPaint);

            //绘制第三个折线点
            canvas.drawCircle(lastX + pointRadius, lastY - dpToPx(8), pointRadius, linePaint);
            canvas.drawText(data.get(2).getOrderLevel() + "", lastX + dpToPx(5) + textOffsetX, lastY - dpToPx(8) - textOffsetY, valuePaint);
            canvas.drawText(data.get(2).getWeek(), lastX + pointRadius + dpToPx(10), dpToPx(90) + dpToPx(15), labelPaint);
        }

        // 重置属性
        barWidth = dpToPx(15);
        offsetX = dpToPx(5);
        barHeight = dpToPx(90);
        chartY = dpToPx(60);
        paddingLeft = dpToPx(5);
        pointRadius = dpToPx(3);
        textOffsetX = dpToPx(8);
        textOffsetY = dpToPx(12);

        firstX = paddingLeft + barWidth + offsetX + dpToPx(5);
        firstY = chartY - dpToPx(8);
    }

    /**
     * Nothing is drawn unless the list has exactly three entries; invalidate schedules the redraw.
     */
    public void setData(List<WeekStartLevel> data) {
        this.data = data;
        invalidate();
    }

    private float dpToPx(int dp) {
        // Adds 0.5 but returns the unrounded float; for example, at density 2, 15 dp gives 30.5.
        return getContext().getResources().getDisplayMetrics().density * dp + 0.5F;
    }

    private float spToPx(int sp) {
        // Same as dpToPx but uses scaledDensity, which follows the user's font scale.
        return getContext().getResources().getDisplayMetrics().scaledDensity * sp + 0.5F;
    }
}

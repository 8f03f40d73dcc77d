/*
 * Converts between dp, sp and pixels using the display metrics of either a given Context or the
 * application Context from Application.instance, and computes the angle of a point from the
 * vertical axis. Overloads that take a Context return 0 when it is null.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.util.TypedValue;

import com.brivevex.tutushop.Application;

/**
 * 单位转换工具类
 */
public class DimenUtils {


    public static int getDPUnit(int dp) {
        // applyDimension multiplies by density and the cast truncates: 10 dp at density 2.75 gives
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Application.instance.getApplicationContext().getResources().getDisplayMetrics());
    }

    public static final int getDPUnit(Context context, int dp) {
        return context == null ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public static int getSPUnit(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Application.instance.getApplicationContext().getResources().getDisplayMetrics());
    }

    public static float dp2px(int dp) {
        return dp2px(Application.instance.getApplicationContext(), dp);
    }

    public static float dp2px(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up instead of truncating, then returns the whole number as a float: 10 dp at
        // density 2.75 gives 28.0.
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(float sp) {
        final float scale = Application.instance.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return px2sp(Application.instance.getApplicationContext(), pxValue);
    }

    public static int px2sp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }

        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity, which includes the user's font scale, and rounds: 42 px at 3.0
        // gives 14.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 计算坐标相对纵轴的角度
     *
     * @param x 横轴
     * @param y 纵轴
     * @return 角度 单位度
     */
    public static int xy2Degree(float x, float y) {
        // Absolute values fold every quadrant into 0–90 degrees: (1, 1) gives 45, (3, 0) gives 90
        // and (0, 0) gives 0.
        return (int) (Math.atan2(Math.abs(x), Math.abs(y)) * 180 / Math.PI);
    }
}

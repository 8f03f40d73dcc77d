/*
 * Converts dp to whole pixels using the application's display density.
 */
package com.brivevex.tutushop.Utils;

import com.brivevex.tutushop.Application;

/**
 * dp 与 px 的转换
 */
public class DensityUtils {

    public static int dip2px(float dpValue) {
        final float scale = Application.sharedInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}

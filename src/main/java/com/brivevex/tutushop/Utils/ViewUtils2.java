package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图尺寸工具类
 */
public class ViewUtils2 {

    /**
     * 视图宽度铺满屏幕, 高度为宽度除以 ratio
     */
    public static void setViewWH_F(Context context, View view, float ratio) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, (int) (width / ratio));
        } else {
            params.width = width;
            params.height = (int) (width / ratio);
        }
        view.setLayoutParams(params);
    }
}

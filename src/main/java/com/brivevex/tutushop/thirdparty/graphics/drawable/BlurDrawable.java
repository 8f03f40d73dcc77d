/*
 * Builds one blurred copy of a bitmap at construction and draws it with an optional color on top.
 * blur reads the source pixels, runs boxBlur horizontally into a scratch array and then vertically
 * back, and wraps the result in a new ARGB_8888 bitmap; the source is only read.
 */
package com.brivevex.tutushop.thirdparty.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.brivevex.tutushop.Application;

/**
 * 模糊效果的图片: 对图片做半径为 radius 的均值模糊, 再叠加一层 overlayColor
 */
public class BlurDrawable extends BitmapDrawable {

    private final int overlayColor;

    public BlurDrawable(Bitmap bitmap, int radius, int overlayColor) {
        super(Application.sharedInstance().getResources(), blur(bitmap, radius));
        this.overlayColor = overlayColor;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A color value of 0 is fully transparent, so the fill is skipped; drawColor covers the
        // canvas's whole clip, not only this drawable's bounds.
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
    }

    private static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // A radius of zero or less skips both passes and gives an unblurred ARGB_8888 copy.
        if (radius > 0) {
            int[] temp = new int[w * h];
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so count shrinks there: with radius 2 at i =
                // 0 only k = 0..2 are averaged, giving count 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn opaque
                    // pixels negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}

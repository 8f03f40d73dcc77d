/*
 * Encodes text into a QR code with ZXing, copies the module matrix into black and white ARGB
 * pixels, and can show the result in an ImageView.
 */
package com.brivevex.tutushop.Utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtils {

    /**
     * 生成二维码并显示, size 单位为dp
     */
    public static void generateQRCodeImage(String content, ImageView imageView, int size) {
        // The dp size is turned into pixels here, so generateQRBitmap receives pixels.
        generateQRBitmap(content, imageView, DensityUtils.dip2px(size));
    }

    /**
     * 生成边长为 size 像素的二维码, 显示到 imageView 并返回; 内容为空或生成失败时返回null
     */
    public static Bitmap generateQRBitmap(String content, ImageView imageView, int size) {
        // isEmpty trims, so whitespace-only content also yields null, as does a size of 0 or less.
        if (StringUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded; a margin of 1 leaves a quiet
        // border one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: pixel (x, y) sits at y * size + x, which matches the stride
                    // of size passed to setPixels below.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            // The view is optional; the bitmap is returned either way.
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        } catch (WriterException e) {
            LogUtils.e("QRCodeUtils", e);
            return null;
        }
    }
}

/*
 * Builds a center-cropped thumbnail of a local image at an exact size, decoding at a reduced
 * sample size first.
 */
package com.brivevex.tutushop.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * 本地图片的缩略图
 */
public class ImageUtils {

    /**
     * 读取本地图片的缩略图, 不是可读的本地图片时返回null
     */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The sample size is the smaller of the two ratios, and at least 1. Example: 4000x3000 to
        // 200x200 gives min(20, 15) = 15, which the decoder rounds down to a power of two, 8.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT frees the decoded bitmap and returns the cropped copy.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}

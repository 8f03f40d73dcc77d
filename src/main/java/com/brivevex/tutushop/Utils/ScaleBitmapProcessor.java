/*
 * Universal Image Loader processor that scales each bitmap to exactly the stored ImageSize width
 * and height, without keeping aspect ratio and without bitmap filtering.
 */
package com.brivevex.tutushop.Utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class ScaleBitmapProcessor implements BitmapProcessor {
    final ImageSize size;

    ScaleBitmapProcessor(ImageSize size) {
        this.size = size;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), false);
    }
}

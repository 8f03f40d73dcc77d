/*
 * Configures the image loader once and builds display options from one common base. The base
 * enables memory and disk caching, EXIF-aware orientation, exact scaling and RGB_565 bitmaps.
 * Variants add a resize pre-processor or a rounded-corner displayer. Two helpers build the
 * loader's drawable and assets URI strings.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * ImageLoader 的初始化及显示选项
 */
public class ImageOptionsUtils {

    public static void initImageLoader(Context context) {
        // This must run before the loader displays images. The base options become the default for
        // display calls that pass none. The disk cache is capped at 50 * 1024 * 1024 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(getDisplayImageOptions())
                .build();
        ImageLoader.getInstance().init(config);
    }

    private static DisplayImageOptions.Builder getBuilder() {
        // A new builder is made on each call, so variants never alter the shared defaults. RGB_565
        // uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return getBuilder().build();
    }

    /**
     * 图片解码后缩放到指定尺寸
     */
    public static DisplayImageOptions getDisplayImageOptions(ImageSize size) {
        return getBuilder().preProcessor(new ResizeBitmapProcessor(size)).build();
    }

    /**
     * 圆角图片, 圆角半径单位为dp
     */
    public static DisplayImageOptions getRoundCornerImageOptions(int radius) {
        // The radius is converted from dp to px. For example, 5dp at density 2 gives 10.5, which
        // truncates to 10px.
        return getBuilder().displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(radius))).build();
    }

    public static String generateLocalResImgUri(int resId) {
        return "drawable://" + resId;
    }

    public static String generateAssetsImgUri(String fileName) {
        return "assets://" + fileName;
    }
}

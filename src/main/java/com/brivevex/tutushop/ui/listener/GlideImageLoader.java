/*
 * Adapts the photo picker's ImageLoader interface to the Universal Image Loader singleton. That
 * singleton must already be initialised with a configuration before either method runs.
 */
package com.brivevex.tutushop.ui.listener;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Draws the photo picker's thumbnails with Universal Image Loader.
 */
public class GlideImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        // The default drawable is shown while loading and on failure, and decoded bitmaps are kept
        // in memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .cacheInMemory(true)
                .build();
        String uri = path != null && path.startsWith("/") ? "file://" + path : path;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, new ImageViewAware(imageView), options, new ImageSize(width, height), null, null);
    }

    @Override
    public void clearMemoryCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}

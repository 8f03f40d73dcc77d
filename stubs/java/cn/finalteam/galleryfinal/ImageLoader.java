package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for GalleryFinal's cn.finalteam.galleryfinal.ImageLoader: how the picker would draw
 * thumbnails (the stand-in hands picking to the device's own picker, so it draws none).
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache();
}

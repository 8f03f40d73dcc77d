/*
 * ImageView that loads a remote image through the shared Universal Image Loader instance.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WebImageView extends ImageView {

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 用来加载网络图片
    public void setUri(String url, DisplayImageOptions imageOption) {
        // A null or empty url is skipped and the current image stays.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, this, imageOption);
        }
    }

    public void setUri(String url) {
        // Null options leave the loader's default display options in effect.
        setUri(url, null);
    }

    /**
     * These act on the global loader, so they affect every image load in the app, not only this
     * view.
     */
    public void stop() {
        ImageLoader.getInstance().stop();
    }


    public void pause() {
        ImageLoader.getInstance().pause();
    }

    public void resume() {
        ImageLoader.getInstance().resume();
    }
}

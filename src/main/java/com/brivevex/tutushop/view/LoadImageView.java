package com.brivevex.tutushop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that loads its picture from a uri (http://, file://, drawable://...) with Universal
 * Image Loader.
 */
public class LoadImageView extends ImageView {

    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUri(String uri) {
        ImageLoader.getInstance().displayImage(uri, this);
    }
}

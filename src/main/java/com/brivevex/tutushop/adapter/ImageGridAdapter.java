/*
 * Feeds an array of image urls to a grid, one square ImageView per url, with each image loaded
 * through the shared ImageLoader. The cell side is converted from dp to pixels once in the
 * constructor and then used for every cell.
 */
package com.brivevex.tutushop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivevex.tutushop.Utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The images of a post in a grid; itemSize is the side of each square cell in dp, 0 for 80dp.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] images;
    private final int itemSize;

    public ImageGridAdapter(Context context, String[] images, int itemSize) {
        this.context = context;
        // A null array is treated as empty, so getCount returns 0 instead of failing.
        this.images = images == null ? new String[0] : images;
        // A size of 0 or below falls back to 80 dp before conversion to pixels. For example, 100
        // stays 100 dp and -5 becomes 80 dp.
        this.itemSize = DensityUtils.dip2px(itemSize > 0 ? itemSize : 80);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public String getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(images[position], imageView);
        return imageView;
    }
}

/*
 * Lists images in a three-column grid and also accepts a photo taken with the camera. onCreate
 * builds an empty adapter, shows the loading view and starts LoadImagesThread; showImages puts a
 * loaded list into the grid. A capture started through takePictureByCamera returns in
 * onActivityResult, which passes it to the static listener and finishes with its URI as the
 * result.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Utils.ImageHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地图库：第一项为拍照，其余为相册图片；选中的图片交给监听并以 "imageUri" 返回
 */
public class ActivityImageLibraryBrowser extends ActivityBase {

    /**
     * Static and shared by all instances; when it is null, a capture is returned only through
     * setResult.
     */
    static OnPictureSelectedListener pictureSelectedListener;
    boolean imagesLoaded;
    private ArrayAdapter<Image> imageAdapter;
    private final int cameraRequestCode = 2;

    public static void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        pictureSelectedListener = listener;
    }

    /**
     * Uses plain startActivity, so this caller never receives the "imageUri" result and has to
     * rely on the listener.
     */
    public static void chooseImageFromLibrary(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityImageLibraryBrowser.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarMiddleTitle("图片");
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        imageAdapter = new ArrayAdapter<Image>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                ImageLoader.getInstance().displayImage(getItem(position).imgUriStr, imageView);
                return imageView;
            }
        };
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        addContentView(gridView);
        showLoadingView(true);
        new LoadImagesThread(this).start();
    }

    /**
     * Clears before adding, so each call replaces the grid contents instead of appending; the raw
     * ArrayList is expected to hold Image items.
     */
    final void showImages(ArrayList images) {
        imageAdapter.clear();
        imageAdapter.addAll(images);
    }

    final void takePictureByCamera() {
        ImageHelper.captureForResult(this, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file comes from ImageHelper, not from the Intent data, which this method never
        // reads.
        File file = ImageHelper.getCropFile();
        // Another request code, a cancel or a missing file falls through with no result, and the
        // browser stays open.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK && file != null && file.exists()) {
            Image image = new Image();
            image.imgUriStr = Uri.fromFile(file).toString();
            image.setImgPath(file.getAbsolutePath());
            // Stamped with the current time so that compareTo sorts it ahead of every older
            // picture.
            image.dateTaken = System.currentTimeMillis();
            if (pictureSelectedListener != null) {
                pictureSelectedListener.onPictureSelected(image);
            }
            setResult(RESULT_OK, new Intent().putExtra("imageUri", image.imgUriStr));
            finish();
        }
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Image image);
    }

    /**
     * 图库中的一张图片，按拍摄时间从新到旧排序
     */
    public static class Image implements Serializable, Comparable<Image> {
        public String imgUriStr;
        public long dateTaken;
        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        @Override
        public int compareTo(Image another) {
            // The arguments are swapped to put the newest first: with this.dateTaken 200 and
            // another 100, Long.compare(100, 200) is negative, so this sorts earlier.
            return Long.compare(another.dateTaken, dateTaken);
        }
    }
}

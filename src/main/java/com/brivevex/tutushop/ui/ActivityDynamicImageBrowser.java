/*
 * Shows the device's album images in a four-column grid and lets the user toggle up to a limit set
 * by a resource. imageUris holds the current selection, seeded from the list passed in the Intent.
 * Each click adds or removes an entry, redraws the grid so chosen cells are dimmed, and reports
 * the change to a static listener. Matches are made by building a fresh ChoosableImage from each
 * path, so selection depends on ChoosableImage.equals.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.ChoosableImage;

import java.util.ArrayList;

/**
 * 发布动态时多选相册图片；每次选中/取消都通知监听
 */
public class ActivityDynamicImageBrowser extends ActivityBase {

    /**
     * Static, so every instance shares it and it outlives the activity until it is replaced; when
     * it is null, changes are not reported.
     */
    private static ImageSelectListener imageSelectListener;
    ArrayList<ChoosableImage> imageUris = new ArrayList<>();

    public static void setOnImageSelectedListener(ImageSelectListener listener) {
        imageSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarMiddleTitle("选择图片");
        setToolBarRightMenu("完成", new RightMenuClickListener(this));
        final int maxSize = getResources().getInteger(R.integer.dynamic_publish_max_images);
        // 已选的图片也计入上限（"+" 占位没有本地路径）
        for (ChoosableImage chosen : getIntent().<ChoosableImage>getParcelableArrayListExtra("com.yw01.lovefree.ui_extra_key_selected_image_list")) {
            if (!TextUtils.isEmpty(chosen.localPath)) imageUris.add(chosen);
        }
        // Cell side in pixels; for example, a screen 1080 pixels wide gives 270-pixel squares.
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, ImageHelper.getAlumbImages(this)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                ChoosableImage image = toImage(getItem(position));
                // 已选中的图片半透明显示
                imageView.setAlpha(imageUris.contains(image) ? 0.5f : 1f);
                ImageLoader.getInstance().displayImage(image.localImageUri, imageView);
                return imageView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChoosableImage image = toImage(adapter.getItem(position));
                // Removal is checked first, so an image that is already chosen can always be
                // removed, even when the limit is reached.
                if (imageUris.contains(image)) {
                    imageUris.remove(image);
                } else if (imageUris.size() >= maxSize) {
                    ToastManager.getInstance().makeToast(ActivityDynamicImageBrowser.this, "最多选择" + maxSize + "张图片");
                    return;
                } else {
                    image.choosed = true;
                    image.chooseTime = System.currentTimeMillis();
                    imageUris.add(image);
                }
                // The listener gets the image for both select and deselect; after a deselect it is
                // a fresh object whose choosed and chooseTime fields this code has not set.
                if (imageSelectListener != null) imageSelectListener.onImageSlected(image);
                // Redraws the grid so the alpha of the clicked cell matches the new selection.
                adapter.notifyDataSetChanged();
            }
        });
        addContentView(gridView);
    }

    private static ChoosableImage toImage(String path) {
        ChoosableImage image = new ChoosableImage();
        image.localPath = path;
        image.localImageUri = "file://" + path;
        return image;
    }

    public interface ImageSelectListener {
        void onImageSlected(ChoosableImage image);
    }
}

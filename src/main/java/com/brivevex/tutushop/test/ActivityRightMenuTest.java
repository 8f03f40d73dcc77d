/*
 * Test screen that lists device images in a checkable grid. onCreate reads the previously selected
 * paths from the intent and starts LoadImagesTask, which asks ImageHelper for the images off the
 * main thread and installs the adapter when it finishes. Tapping a cell flips the bean's checked
 * flag and its checkbox. The toolbar's confirm menu goes to RightMenuConfirmListener, which can
 * read the checked URLs through getSelectedUrls.
 */
package com.brivevex.tutushop.test;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.adapter.ViewHolder;
import com.brivevex.tutushop.model.ImageBean;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.Utils.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityRightMenuTest extends ActivityBase implements AdapterView.OnItemClickListener {
    private List<ImageBean> imageBeans;
    private ActivityRightMenuTest.ImageGridAdapter imageAdapter;
    private List<String> selectedPaths;
    private GridView gridView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_dynamic_image_growser_layout);
        this.context = this;
        this.imageBeans = new ArrayList<>();
        // The extra is cast to ArrayList and is null if the intent lacks it; it is passed
        // unchanged to ImageHelper.getImagePaths.
        this.selectedPaths = (ArrayList)this.getIntent().getSerializableExtra("com.yw01.lovefree.ui_extra_key_selected_image_list");
        this.gridView = (GridView)this.findViewById(R.id.gridview);
        (new ActivityRightMenuTest.LoadImagesTask()).execute(new Void[0]);
        this.setToolbarMiddleTitle("选择图片");
        this.setToolBarRightMenu("确定", new RightMenuConfirmListener(this));
        this.gridView.setOnItemClickListener(this);
    }

    /**
     * Collects the URLs of checked beans in list order; returns an empty list when nothing is
     * checked or loading has not finished.
     */
    final List<String> getSelectedUrls() {
        List<String> urls = new ArrayList<>();

        for(int i = 0; i < this.imageBeans.size(); ++i) {
            ImageBean bean = this.imageBeans.get(i);
            if(bean.isChecked()) {
                urls.add(bean.getUrl());
            }
        }

        return urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes imageBeans, which holds the same items in the same order as the
        // adapter's list.
        ImageBean bean = this.imageBeans.get(position);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkbox);
        bean.setChecked(!bean.isChecked());
        checkBox.setChecked(bean.isChecked());
    }

    class ImageGridAdapter extends ArrayAdapter<ImageBean> {
        private final DisplayImageOptions displayOptions;

        public ImageGridAdapter(Context context, List<ImageBean> images) {
            super(context, 0, images);
            this.displayOptions = ImageHelper.initImageLoader(0, 0, true, true);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = ViewHolder.getViewHolder(this.getContext(), convertView, parent, R.layout.grid_item_test, position);
            ImageView imageView = (ImageView)viewHolder.getView(R.id.image_item);
            CheckBox checkBox = (CheckBox)viewHolder.getView(R.id.checkbox);
            ImageBean bean = this.getItem(position);
            checkBox.setChecked(bean.isChecked());
            ImageLoader.getInstance().displayImage("file://" + bean.getUrl(), imageView, this.displayOptions);
            return viewHolder.getConvertView();
        }
    }

    class LoadImagesTask extends AsyncTask<Void, Void, List<ImageBean>> {
        public LoadImagesTask() {

        }

        @Override
        protected List<ImageBean> doInBackground(Void... params) {
            return ImageHelper.getImagePaths(ActivityRightMenuTest.this.context, ActivityRightMenuTest.this.selectedPaths);
        }

        @Override
        protected void onPostExecute(List<ImageBean> images) {
            ActivityRightMenuTest.this.imageBeans.addAll(images);
            // The adapter wraps the task's list while imageBeans holds the same entries, so both
            // share the same ImageBean objects and a toggled flag shows in both.
            ActivityRightMenuTest.this.imageAdapter = ActivityRightMenuTest.this.new ImageGridAdapter(ActivityRightMenuTest.this.context, images);
            ActivityRightMenuTest.this.gridView.setAdapter(ActivityRightMenuTest.this.imageAdapter);
            super.onPostExecute(images);
        }
    }
}

/*
 * Test screen for posting photos: a text field plus a grid whose adapter shows the photoUrls list.
 * The list starts with the single marker entry add_pic, drawn as an add button in the last cell,
 * while every other entry is loaded as an image URL through ImageLoader. Grid clicks go to
 * PostPhotoItemClickListener, and choosePhotos registers PostPhotoPictureSelectedListener before
 * opening the image library browser.
 */
package com.brivevex.tutushop.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityImageLibraryBrowser;
import com.brivevex.tutushop.ui.FragmentBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ActivityPostPhotoTest extends ActivityBase implements ApiClient.NetworkResponseListener {
    private EditText dynamicText;
    private GridView gridView;
    String pageTitle;
    LoginUser loginUser;
    private LinearLayout gridContainer;
    /**
     * Backs the grid directly: the adapter is built on this same list object, so entries added
     * here appear once the adapter is notified.
     */
    List<String> photoUrls = new ArrayList<>();
    List<String> selectedUrls = new ArrayList<>();
    Context context;
    List<String> uploadUrls = new ArrayList<>();
    ActivityPostPhotoTest.PhotoGridAdapter photoAdapter;
    String currentUrl;
    String lastUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.fragment_post_photo_and_test);
        this.setView();
    }

    public void setView() {
        this.context = this;
        // The login user is read from the static FragmentBase.loginUser as it stands at creation
        // time.
        this.loginUser = FragmentBase.loginUser;
        this.dynamicText = (EditText)this.findViewById(R.id.dynamicTextView);
        this.gridView = (GridView)this.findViewById(R.id.uploadPhotosView);
        this.gridContainer = (LinearLayout)this.findViewById(R.id.gridContainer);
        // The marker is added before the adapter is created, so the grid starts with just the add
        // cell.
        this.photoUrls.add("add_pic");
        this.photoAdapter = new ActivityPostPhotoTest.PhotoGridAdapter(this.context, this.photoUrls);
        this.gridView.setAdapter(this.photoAdapter);
        this.gridView.setOnItemClickListener(new PostPhotoItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setToolbarMiddleTitle("测试");
    }

    final void choosePhotos() {
        // The listener is set on the browser class before the browser opens, so the selection
        // result comes back to this activity.
        ActivityImageLibraryBrowser.setOnPictureSelectedListener(new PostPhotoPictureSelectedListener(this));
        ActivityImageLibraryBrowser.chooseImageFromLibrary(this);
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    class PhotoGridAdapter extends ArrayAdapter<String> {
        private final List<String> urls;

        public PhotoGridAdapter(Context context, List<String> urls) {
            super(context, 0, urls);
            this.urls = urls;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call, and it becomes the returned view only
            // when there is no recycled view to reuse.
            View itemView = LayoutInflater.from(ActivityPostPhotoTest.this.context).inflate(R.layout.grid_square_image_item, parent, false);
            if(convertView == null) {
                convertView = itemView;
            }

            ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView);
            // Each cell is square and takes a quarter of the screen width left after subtracting
            // the publish padding; e.g. a 1080 px width with 40 px of padding gives (1080 - 40) /
            // 4 = 260 px.
            int itemSize = (int)((Application.instance.getScreentSize().getWidth() - ActivityPostPhotoTest.this.getResources().getDimension(R.dimen.dynamic_publish_padding)) / 4.0F);
            itemView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            itemView.setFocusable(false);
            itemView.setClickable(false);
            String url = this.getItem(position);
            // Only the last position holding the marker shows the add_pic drawable; any other
            // position is treated as a URL and loaded through ImageLoader.
            if(position == this.getCount() - 1 && url == "add_pic") {
                LogUtils.e(ActivityPostPhotoTest.this.logTag, "position == getCount() - 1, current position = " + position + ", url = " + url);
                imageView.setBackgroundResource(R.drawable.add_pic);
            } else {
                LogUtils.e(ActivityPostPhotoTest.this.logTag, "position != getCount() - 1, current position = " + position + ", url = " + url);
                itemView.setFocusable(false);
                itemView.setFocusableInTouchMode(false);
                ImageLoader.getInstance().displayImage(url, imageView);
            }

            return convertView;
        }

        @Override
        public void sort(Comparator<? super String> comparator) {
            super.sort(comparator);
        }
    }
}

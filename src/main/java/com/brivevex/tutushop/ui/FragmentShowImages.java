/*
 * Shows one or more images full screen in a swipeable pager, where each page is a zoomable
 * PhotoView with a progress bar while it loads. onActivityCreated builds the URL list from the
 * hosting activity's intent, then attaches ImagePagerAdapter, which reads that same list for its
 * page count and its pages.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class FragmentShowImages extends FragmentBase {

    String imageUrl = "";
    List<String> imageUrls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView =  inflater.inflate(R.layout.fragment_show_images,container,false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent intent = activity.getIntent();
        if (intent != null) {
            // A non-empty imageUrls extra wins and becomes a one-item list. Otherwise the
            // imageArrayUrls list is used, and a missing list becomes an empty one so the adapter
            // counts zero pages.
            imageUrl = intent.getStringExtra("imageUrls");
            if (StringUtils.isEmpty(imageUrl)) {
                imageUrls = intent.getStringArrayListExtra("imageArrayUrls");
            } else {
                imageUrls.add(imageUrl);
            }
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            // positionToShow defaults to 0 and is applied only when it is below the list size; for
            // example, 3 with two images leaves the pager on the first page.
            int position = intent.getIntExtra("positionToShow", 0);

            FrameLayout container = (FrameLayout) rootView.findViewById(R.id.showImagesContainer);
            ViewPager vpImage = (ViewPager) rootView.findViewById(R.id.viewPager);
            vpImage.setAdapter(new ImagePagerAdapter());
            if (position < imageUrls.size()) {
                vpImage.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden() && toolbarConfig != null) {
            toolbarConfig.showToolbar = true;
            toolbarConfig.title = "查看照片";
            toolbarConfig.showBackButton = true;
            toolbarConfig.showRightMenu = false;
            toolbarConfig.showMiddle = false;
            setToolbar();
        }
    }


    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount()
        {
            return imageUrls.size(); // 返回要滑动的VIew的个数
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself, so the view serves as its own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position)
        {
            // Each page is inflated fresh and added to the container before loading starts. Its
            // progress bar is made visible and handed, together with the adapter, to
            // ImageLoadingProgressListener for the load.
            View view = View.inflate(activity, R.layout.show_img_item, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);

            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            container.addView(view);

            ImageLoader.getInstance().displayImage(imageUrls.get(position), photoView, ImageOptionsUtils
                    .getDisplayImageOptions(), new ImageLoadingProgressListener(this, progressBar));
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same view that instantiateItem returned and added.
            container.removeView((View) object);
        }

    }
}

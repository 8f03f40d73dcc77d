/*
 * Supplies the pages of an endlessly scrolling ad banner from a fixed list and sends a tap on an
 * ad that has a url to the built-in Browser. getCount, getItem and getView share the modulo
 * mapping from an unbounded position to a list index. Each page's click listener is bound to the
 * ad that page currently shows.
 */
package com.brivevex.tutushop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.model.AdvertisementBean;
import com.brivevex.tutushop.ui.ActivityBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The advertisement banner's pages: each shows an ad's image and opens its url on a tap. The
 * count is endless so the banner can keep flowing; position n shows ad n modulo the ad count.
 */
public class AdvertisementFlowAdapter extends BaseAdapter {

    private final ActivityBase activity;
    private final List<AdvertisementBean> advertisements;

    public AdvertisementFlowAdapter(ActivityBase activity, List<AdvertisementBean> advertisements) {
        this.activity = activity;
        this.advertisements = advertisements;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 pages, which also keeps getItem's modulo away from a zero
        // size.
        return advertisements == null || advertisements.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public AdvertisementBean getItem(int position) {
        // With 3 ads, position 7 gives 7 % 3 = 1, the second ad.
        return advertisements.get(position % advertisements.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused and anything else is replaced, so the image and the
        // listener below must be set again on every call.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdvertisementBean bean = getItem(position);
        ImageLoader.getInstance().displayImage(bean.getImgUrl(), imageView);
        // A fresh listener on each bind ties the tap to the ad now shown; otherwise a recycled
        // page would open the ad it showed before.
        imageView.setOnClickListener(new AdClickListener(bean));
        return imageView;
    }

    class AdClickListener implements View.OnClickListener {
        final AdvertisementBean bean;

        AdClickListener(AdvertisementBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // An ad without a url does nothing when tapped.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Intent intent = new Intent(activity, Browser.class);
                intent.putExtra("default_url", bean.getUrl());
                activity.startActivity(intent);
            }
        }
    }
}

/*
 * Pages through the welcome images: one page per entry of fragment.imageNames, each an inflated
 * welcome_page whose image Universal Image Loader loads from assets. The inflated view itself is
 * the page key, which is why an identity comparison decides ownership and destroyItem removes the
 * object directly.
 */
package com.brivevex.tutushop.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;

class WelcomePagerAdapter extends PagerAdapter {
    final FragmentWelcome fragment;

    WelcomePagerAdapter(FragmentWelcome welcome) {
        super();
        this.fragment = welcome;
    }

    @Override
    public int getCount() {
        return fragment.imageNames.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so it is attached exactly once, by the addView below.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.welcome_page, container, false);
        ImageView pageImage = (ImageView) itemView.findViewById(R.id.welcomePageView);
        ImageLoader.getInstance().displayImage(ImageOptionsUtils.generateAssetsImgUri(fragment.imageNames[position]), pageImage, ImageOptionsUtils.getDisplayImageOptions());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view keeps the container from holding pages the pager has dropped.
        container.removeView((View) object);
    }
}

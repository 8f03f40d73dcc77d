/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view for a position to
 * the pager and returns that view as the page key, and destroyItem removes it again. No page state
 * is saved or restored.
 */
package com.brivevex.tutushop.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewPagerAdapter(List<View> views){
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so an identity check matches what instantiateItem
        // returned.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position),0);
        return views.get(position);
    }

    @Override
    public void startUpdate(View view) {

    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}

/*
 * Pager adapter over a fixed list of fragments with a parallel list of tab titles, leaving
 * FragmentStatePagerAdapter to create and save the page fragments.
 */
package com.brivevex.tutushop.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentStateAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 获取指定的Fragment
     *
     * @param position the position of the item
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 获取数量
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 获取指定的标题
     *
     * @param position the position of the item
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed like fragments, so it needs at least as many entries as getCount
        // returns.
        return titles.get(position);
    }

}

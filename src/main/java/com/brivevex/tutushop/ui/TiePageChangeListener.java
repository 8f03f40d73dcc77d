/*
 * Keeps the tie radio tabs in step with the ViewPager: when a page is selected, the matching radio
 * button is checked. Page 0 maps to rb_to_tie and page 1 to rb_tie_history.
 */
package com.brivevex.tutushop.ui;

import android.support.v4.view.ViewPager;

import com.brivevex.tutushop.R;

class TiePageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentTiE fragment;

    TiePageChangeListener(FragmentTiE e) {
        this.fragment = e;
    }

    /**
     * Scroll progress and scroll state changes are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any other page index leaves the radio group unchanged.
        switch (position) {
            case 0:
                fragment.rgTie.check(R.id.rb_to_tie);
                break;
            case 1:
                fragment.rgTie.check(R.id.rb_tie_history);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

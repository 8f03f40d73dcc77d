/*
 * Touch handler for a product category tab. When the finger lifts over a tab that is not selected,
 * it starts loading that page's view, records the new index, jumps the view pager there without
 * animation, and redraws the tab list.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.MotionEvent;
import android.view.View;

class ProductTabTouchListener implements View.OnTouchListener {

    final FragmentProductList.CategoryListAdapter adapter;
    final int position;

    ProductTabTouchListener(final FragmentProductList.CategoryListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            if (adapter.fragment.selectedIndex != position) {
                adapter.fragment.pagerAdapter.viewAtIndex(position).startLoading();
                adapter.fragment.selectedIndex = position;
                adapter.fragment.viewPager.setCurrentItem(position, false);
                adapter.fragment.categoryAdapter.notifyDataSetChanged();
            }
        }

        // Returning true consumes every touch event, including the down and move events this code
        // ignores.
        return true;
    }

}

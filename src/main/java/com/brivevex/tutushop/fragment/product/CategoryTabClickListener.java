/*
 * Click handler for one category tab. Picking a different tab stores its position and category id
 * on the fragment, switches mPrdListView to that page without animation, and redraws the tabs so
 * the highlight moves.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

class CategoryTabClickListener implements View.OnClickListener {

    final int position;
    final FragmentProductMgr.CategoryAdapter adapter;

    CategoryTabClickListener(final FragmentProductMgr.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected changes nothing.
        if (position != adapter.fragment.selectedPosition) {
            adapter.fragment.selectedPosition = position;
            adapter.fragment.selectedCategoryId = adapter.categories.get(adapter.fragment.selectedPosition).getDmId();
            adapter.fragment.mPrdListView.setCurrentItem(position, false);
            adapter.fragment.categoryAdapter.notifyDataSetChanged();

        }
    }

}

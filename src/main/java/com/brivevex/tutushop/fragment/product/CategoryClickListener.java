/*
 * Handles a tap on a row of CategoryList's category adapter. A row whose view type is -1 opens the
 * category manager. Any other row becomes the single selected category, and the goods pager jumps
 * to the same index without animation.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

import com.brivevex.tutushop.Utils.LogUtils;

class CategoryClickListener implements View.OnClickListener{
    final CategoryList.CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryList.CategoryAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        LogUtils.d(adapter.categoryList.TAG, "position:" + position);
        if (adapter.getItemViewType(position) == -1) {
            adapter.categoryList.openCategoryManager();
        } else {
            // Deselects the previous row only while currentPosition still indexes the list.
            if(adapter.currentPosition<adapter.categories.size()) {
                adapter.categories.get(adapter.currentPosition).setIsSelected(false);
            }
            adapter.categories.get(position).setIsSelected(true);
            adapter.currentPosition=position;
            adapter.categoryList.mPrdList.setCurrentItem(position, false);
            adapter.notifyDataSetChanged();
        }
    }
}

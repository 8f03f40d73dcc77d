/*
 * Reloads the owning fragment's whole category list after the editor opened from a row's modify
 * button reports a change. It reaches that fragment through parent.adapter and does nothing once
 * the fragment is detached. It shows the loading view first, but only when the adapter's context
 * is an ActivityBase.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.model.GoodsCategory;

class CategoryChangeListener implements FragmentManageGoodsCategory.GoodsCategoryChangeListener {
    final GoodsCategoryClickListener parent;

    CategoryChangeListener(GoodsCategoryClickListener parent) {
        this.parent = parent;

    }

    @Override
    public void onGoodsCategoryChanged(GoodsCategory category, int type) {


        if (parent.adapter.fragment.isDetached()) {
            return;
        }

        if (parent.adapter.getContext() instanceof ActivityBase) {
            ((ActivityBase) (parent.adapter.getContext())).showLoadingView(true);
        }
        parent.adapter.fragment.loadGoodsCategories();
    }
}

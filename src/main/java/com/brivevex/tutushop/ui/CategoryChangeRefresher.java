/*
 * Reloads the held fragment's category list whenever a category change is reported, showing the
 * activity's loading view first; a detached fragment is left alone.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.model.GoodsCategory;

class CategoryChangeRefresher implements FragmentManageGoodsCategory.GoodsCategoryChangeListener {

    final FragmentManageGoodsCategory fragment;

    CategoryChangeRefresher(FragmentManageGoodsCategory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsCategoryChanged(GoodsCategory category, int type) {


        if (fragment.isDetached()) {
            return;
        }

        fragment.activity.showLoadingView(true);
        fragment.loadGoodsCategories();
    }
}

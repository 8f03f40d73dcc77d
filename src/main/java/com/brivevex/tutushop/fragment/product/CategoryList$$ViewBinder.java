/*
 * ButterKnife binder for CategoryList: bind finds the category list view and the goods pager in
 * the inflated layout, casts them to their custom types and stores them on the fragment; unbind
 * clears both fields again.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.customeview.BounceRecyclerView;
import com.brivevex.tutushop.ui.customeview.ViewPagerCustomDuration;

public class CategoryList$$ViewBinder<T extends CategoryList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout,
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.catergoryListView, "field 'mCategoryListView'");
        target.mCategoryListView = (BounceRecyclerView) finder.castView(view, R.id.catergoryListView, "field 'mCategoryListView'");
        view = (View) finder.findRequiredView(source, R.id.goodsListView, "field 'mPrdList'");
        target.mPrdList = (ViewPagerCustomDuration) finder
                .castView(view, R.id.goodsListView, "field 'mPrdList'");
    }

    @Override
    public void unbind(T target) {
        target.mCategoryListView = null;
        target.mPrdList = null;
    }
}

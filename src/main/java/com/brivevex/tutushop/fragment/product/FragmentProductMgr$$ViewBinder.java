/*
 * ButterKnife view binder for FragmentProductMgr. bind finds the category list and goods pager
 * views by id in the inflated layout and casts them into the fragment's fields; findRequiredView
 * throws if either view is missing. unbind sets both fields back to null.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentProductMgr$$ViewBinder<T extends FragmentProductMgr> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catergoryListView, "field 'mCategoryListView'");
    target.mCategoryListView = finder.castView(view, R.id.catergoryListView, "field 'mCategoryListView'");
    view = finder.findRequiredView(source, R.id.goodsListView, "field 'mPrdListView'");
    target.mPrdListView = finder.castView(view, R.id.goodsListView, "field 'mPrdListView'");
  }

  @Override public void unbind(T target) {
    target.mCategoryListView = null;
    target.mPrdListView = null;
  }
}

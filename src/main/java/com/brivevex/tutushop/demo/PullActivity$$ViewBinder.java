/*
 * Binds PullActivity's list field. bind finds the required view with id pullListView and casts it
 * into mRecyclerView, and unbind clears it; PullActivity.onDestroy triggers that unbind.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class PullActivity$$ViewBinder<T extends PullActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullListView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pullListView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

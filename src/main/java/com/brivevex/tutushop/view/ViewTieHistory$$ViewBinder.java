/*
 * Binds ViewTieHistory's three annotated fields: bind looks up each view by id in the source,
 * failing with the field name in the message when it is absent, and casts it into the field.
 * unbind sets the same fields back to null.
 */
package com.brivevex.tutushop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class ViewTieHistory$$ViewBinder<T extends com.brivevex.tutushop.view.ViewTieHistory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_empty_mention, "field 'txt_empty_mention'");
    target.txt_empty_mention = finder.castView(view, R.id.txt_empty_mention, "field 'txt_empty_mention'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.out_view, "field 'outView'");
    target.outView = finder.castView(view, R.id.out_view, "field 'outView'");
  }

  @Override public void unbind(T target) {
    target.txt_empty_mention = null;
    target.lvShow = null;
    target.outView = null;
  }
}

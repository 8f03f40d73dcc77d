/*
 * Connects ActivityAllCouponPackage's two @Bind fields to views: bind finds each id in source
 * through the ButterKnife Finder, requires it to exist and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class ActivityAllCouponPackage$$ViewBinder<T extends ActivityAllCouponPackage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field label goes into the error raised when the id is missing or the view has the
    // wrong type.
    target.dataEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_data_empty, "field 'dataEmptyLayout'"), R.id.layout_data_empty, "field 'dataEmptyLayout'");
    target.txtDataEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_data_empty, "field 'txtDataEmpty'"), R.id.txt_data_empty, "field 'txtDataEmpty'");
  }

  @Override public void unbind(T target) {
    target.dataEmptyLayout = null;
    target.txtDataEmpty = null;
  }
}

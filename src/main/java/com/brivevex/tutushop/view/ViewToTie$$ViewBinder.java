/*
 * Binds ViewToTie's five annotated fields by id and gives the image and commit views their click
 * listeners, each built from this binder and the target. unbind clears the fields but leaves the
 * listeners on the views.
 */
package com.brivevex.tutushop.view;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class ViewToTie$$ViewBinder<T extends com.brivevex.tutushop.view.ViewToTie> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    // For clickable views the found view is cast into its field first, then the same view gets its
    // listener, so a lookup failure stops binding before any listener is set.
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClick'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view.setOnClickListener(
      new ViewToTieClickListener(this, target)      );
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new ViewToTieAltClickListener(this, target)    );
    view = finder.findRequiredView(source, R.id.txt_releave_count, "field 'txtReleaveCount'");
    target.txtReleaveCount = finder.castView(view, R.id.txt_releave_count, "field 'txtReleaveCount'");
  }

  @Override public void unbind(T target) {
    target.etPrice = null;
    target.etReason = null;
    target.imgPic = null;
    target.btnCommit = null;
    target.txtReleaveCount = null;
  }
}

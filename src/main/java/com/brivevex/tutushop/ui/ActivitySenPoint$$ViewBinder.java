/*
 * Binds ActivitySenPoint's four view fields from the layout and sends clicks on the back image and
 * the pay button to the activity. bind finds each view by id as a required view, casts it into the
 * target's field, and attaches listeners to the two clickable views. unbind clears the four
 * fields.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class ActivitySenPoint$$ViewBinder<T extends com.brivevex.tutushop.ui.ActivitySenPoint> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The listener is built from this binder and the target, matching the "method 'onClick'" text
    // given in the lookup.
    view.setOnClickListener(new ImgBackClickListener(this,target));
    target.etUserPhone = finder.castView(finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'"), R.id.et_user_phone, "field 'etUserPhone'");
    target.etPoint = finder.castView(finder.findRequiredView(source, R.id.et_point, "field 'etPoint'"), R.id.et_point, "field 'etPoint'");
    view = finder.findRequiredView(source, R.id.btn_topay, "field 'btnTopay' and method 'onClick'");
    target.btnTopay = finder.castView(view, R.id.btn_topay, "field 'btnTopay'");
    view.setOnClickListener(new BtnTopayClickListener(this,target));
  }

  /**
   * Setting the fields to null stops the target from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.etUserPhone = null;
    target.etPoint = null;
    target.btnTopay = null;
  }
}

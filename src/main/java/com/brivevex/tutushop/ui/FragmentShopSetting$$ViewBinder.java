/*
 * Generated-style binder that connects the views of the shop settings layout to the fields of a
 * FragmentShopSetting. bind fills every view field by resource id, and unbind clears the same
 * fields again. ButterKnife drives the two calls: bind runs once the layout exists, and unbind
 * runs when the views are released.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentShopSetting$$ViewBinder<T extends FragmentShopSetting> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the view by id in source, then casts it to the field's
   * declared type. The quoted field name is passed along so that a missing or mistyped view fails
   * with a message naming that field. findRequiredView makes every one of the eleven views
   * mandatory, so the layout must contain all of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox_send, "field 'sendSupportCheck'");
    target.sendSupportCheck = finder.castView(view, R.id.checkbox_send, "field 'sendSupportCheck'");
    view = finder.findRequiredView(source, R.id.checkbox_stop, "field 'ziquSupportCheck'");
    target.ziquSupportCheck = finder.castView(view, R.id.checkbox_stop, "field 'ziquSupportCheck'");
    view = finder.findRequiredView(source, R.id.distributionCostView, "field 'sendFeeEdit'");
    target.sendFeeEdit = finder.castView(view, R.id.distributionCostView, "field 'sendFeeEdit'");
    view = finder.findRequiredView(source, R.id.distributionFreeCostView, "field 'freeSendFeeEdit'");
    target.freeSendFeeEdit = finder.castView(view, R.id.distributionFreeCostView, "field 'freeSendFeeEdit'");
    view = finder.findRequiredView(source, R.id.packageCostView, "field 'packFeeEdit'");
    target.packFeeEdit = finder.castView(view, R.id.packageCostView, "field 'packFeeEdit'");
    view = finder.findRequiredView(source, R.id.packageFreeCostView, "field 'freePackEdit'");
    target.freePackEdit = finder.castView(view, R.id.packageFreeCostView, "field 'freePackEdit'");
    view = finder.findRequiredView(source, R.id.txt_stop_time, "field 'txtStopTime'");
    target.txtStopTime = finder.castView(view, R.id.txt_stop_time, "field 'txtStopTime'");
    view = finder.findRequiredView(source, R.id.nextStepBtn, "field 'openStoreBtn'");
    target.openStoreBtn = finder.castView(view, R.id.nextStepBtn, "field 'openStoreBtn'");
    view = finder.findRequiredView(source, R.id.disscountView, "field 'disscountView'");
    target.disscountView = finder.castView(view, R.id.disscountView, "field 'disscountView'");
    view = finder.findRequiredView(source, R.id.disscountView2, "field 'disscountView2'");
    target.disscountView2 = finder.castView(view, R.id.disscountView2, "field 'disscountView2'");
    view = finder.findRequiredView(source, R.id.txt_sign, "field 'txt_sign'");
    target.txt_sign = finder.castView(view, R.id.txt_sign, "field 'txt_sign'");
  }

  /**
   * Nulls the same eleven fields bind assigned. The fragment then holds no references to a
   * discarded view tree. After this, any code that touches these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.sendSupportCheck = null;
    target.ziquSupportCheck = null;
    target.sendFeeEdit = null;
    target.freeSendFeeEdit = null;
    target.packFeeEdit = null;
    target.freePackEdit = null;
    target.txtStopTime = null;
    target.openStoreBtn = null;
    target.disscountView = null;
    target.disscountView2 = null;
    target.txt_sign = null;
  }
}

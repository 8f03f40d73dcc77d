/*
 * Connects FragmentPayFee's view fields to the views in its inflated layout, and releases them
 * again. bind looks up each of the thirteen ids in the source view, casts the result to the
 * field's declared type and stores it on the target. unbind sets the same thirteen fields back to
 * null. bind must run before the fragment touches any of these fields, and unbind runs once its
 * view is gone.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentPayFee$$ViewBinder<T extends com.brivevex.tutushop.ui.FragmentPayFee> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails when the id is absent from source, and the
   * error message reports the quoted field name. A layout that lacks any of these ids stops
   * binding at that id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'mPayTypeRG'");
    // castView casts the found view to the field's type, so a layout view of another class fails
    // here instead of later inside the fragment.
    target.mPayTypeRG = finder.castView(view, R.id.rg_pay_type, "field 'mPayTypeRG'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.checkBoxBtn, "field 'mItemCheck'");
    target.mItemCheck = finder.castView(view, R.id.checkBoxBtn, "field 'mItemCheck'");
    view = finder.findRequiredView(source, R.id.privacyView, "field 'mPrivacyView'");
    target.mPrivacyView = finder.castView(view, R.id.privacyView, "field 'mPrivacyView'");
    view = finder.findRequiredView(source, R.id.nextStepBtn, "field 'mNextStepButton'");
    target.mNextStepButton = finder.castView(view, R.id.nextStepBtn, "field 'mNextStepButton'");
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat'");
    target.imgWechat = finder.castView(view, R.id.img_wechat, "field 'imgWechat'");
    view = finder.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay'");
    target.imgAlipay = finder.castView(view, R.id.img_alipay, "field 'imgAlipay'");
    view = finder.findRequiredView(source, R.id.img_wechat_selected, "field 'imgWechatSelected'");
    target.imgWechatSelected = finder.castView(view, R.id.img_wechat_selected, "field 'imgWechatSelected'");
    view = finder.findRequiredView(source, R.id.img_alipay_selected, "field 'imgAlipaySelected'");
    target.imgAlipaySelected = finder.castView(view, R.id.img_alipay_selected, "field 'imgAlipaySelected'");
    view = finder.findRequiredView(source, R.id.layout_more, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.layout_more, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'alipayLayout'");
    target.alipayLayout = finder.castView(view, R.id.layout_alipay, "field 'alipayLayout'");
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'wechatLayout'");
    target.wechatLayout = finder.castView(view, R.id.layout_wechat, "field 'wechatLayout'");
    view = finder.findRequiredView(source, R.id.line_over, "field 'lineOver'");
    target.lineOver = finder.castView(view, R.id.line_over, "field 'lineOver'");
  }

  /**
   * Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
   * After this call, any use of them from the fragment finds null.
   */
  @Override
  public void unbind(T target) {
    target.mPayTypeRG = null;
    target.txtAmount = null;
    target.mItemCheck = null;
    target.mPrivacyView = null;
    target.mNextStepButton = null;
    target.imgWechat = null;
    target.imgAlipay = null;
    target.imgWechatSelected = null;
    target.imgAlipaySelected = null;
    target.moreLayout = null;
    target.alipayLayout = null;
    target.wechatLayout = null;
    target.lineOver = null;
  }
}

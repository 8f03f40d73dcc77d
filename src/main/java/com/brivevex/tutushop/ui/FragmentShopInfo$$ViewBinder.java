/*
 * Binds the eleven annotated view fields of FragmentShopInfo to views in its inflated layout and
 * clears them again. bind runs when FragmentShopInfo calls ButterKnife.bind in onCreateView, and
 * unbind runs when it calls ButterKnife.unbind in onDestroyView.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentShopInfo$$ViewBinder<T extends FragmentShopInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails instead of yielding null when the id
   * is missing from the layout, and castView checks the type. The quoted field name is the text
   * used in those failure messages. The fields are assigned directly, so they must stay
   * non-private in FragmentShopInfo.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImageView, "field 'imgHeadPortrait'");
    target.imgHeadPortrait = (ImageView) finder.castView(view, R.id.headImageView, "field 'imgHeadPortrait'");
    view = finder.findRequiredView(source, R.id.nicknameView, "field 'txtNickname'");
    target.txtNickname = (TextView) finder.castView(view, R.id.nicknameView, "field 'txtNickname'");
    view = finder.findRequiredView(source, R.id.accountView, "field 'txtPPNo'");
    target.txtPPNo = (TextView) finder.castView(view, R.id.accountView, "field 'txtPPNo'");
    view = finder.findRequiredView(source, R.id.txt_expire_time, "field 'txtExpireTime'");
    target.txtExpireTime = (TextView) finder.castView(view, R.id.txt_expire_time, "field 'txtExpireTime'");
    view = finder.findRequiredView(source, R.id.sellerServiceTagView, "field 'txtCategory'");
    target.txtCategory = (TextView) finder.castView(view, R.id.sellerServiceTagView, "field 'txtCategory'");
    view = finder.findRequiredView(source, R.id.btn_renew, "field 'renewBtn'");
    target.renewBtn = (Button) finder.castView(view, R.id.btn_renew, "field 'renewBtn'");
    view = finder.findRequiredView(source, R.id.photoAlbumContainer, "field 'mDynamicLayout'");
    target.mDynamicLayout = (RelativeLayout) finder.castView(view, R.id.photoAlbumContainer, "field 'mDynamicLayout'");
    view = finder.findRequiredView(source, R.id.shopmanageContainer, "field 'shopmanageContainer'");
    target.shopmanageContainer = (RelativeLayout) finder.castView(view, R.id.shopmanageContainer, "field 'shopmanageContainer'");
    view = finder.findRequiredView(source, R.id.meView, "field 'mTopLayout'");
    target.mTopLayout = (RelativeLayout) finder.castView(view, R.id.meView, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.txt_releave_count, "field 'txtReleaveCount'");
    target.txtReleaveCount = (TextView) finder.castView(view, R.id.txt_releave_count, "field 'txtReleaveCount'");
    view = finder.findRequiredView(source, R.id.applywithContainer, "field 'applywithContainer'");
    target.applywithContainer = (RelativeLayout) finder.castView(view, R.id.applywithContainer, "field 'applywithContainer'");
  }

  /**
   * Nulls every field bound above so the fragment keeps no views after its view is destroyed. Any
   * code reading them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.imgHeadPortrait = null;
    target.txtNickname = null;
    target.txtPPNo = null;
    target.txtExpireTime = null;
    target.txtCategory = null;
    target.renewBtn = null;
    target.mDynamicLayout = null;
    target.shopmanageContainer = null;
    target.mTopLayout = null;
    target.txtReleaveCount = null;
    target.applywithContainer = null;
  }
}

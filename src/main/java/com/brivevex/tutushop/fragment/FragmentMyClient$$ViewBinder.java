/*
 * Binds the nine view fields of a FragmentMyClient to views found by id in the given source, and
 * clears them again on unbind. Every lookup goes through findRequiredView, so bind can only
 * succeed once the inflated layout holds all nine ids; a missing id fails the bind with a message
 * naming the field. unbind sets each field back to null, so the fragment keeps no reference to
 * views after its own view is torn down.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentMyClient$$ViewBinder<T extends FragmentMyClient> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks the view up and then casts it to the field's declared type; the
    // quoted text only labels the field in error messages.
    view = finder.findRequiredView(source, R.id.txt_client_number, "field 'txtClientNumber'");
    target.txtClientNumber = finder.castView(view, R.id.txt_client_number, "field 'txtClientNumber'");
    view = finder.findRequiredView(source, R.id.txt_my_client, "field 'txtMyClient'");
    target.txtMyClient = finder.castView(view, R.id.txt_my_client, "field 'txtMyClient'");
    view = finder.findRequiredView(source, R.id.txt_invitor_name, "field 'txtInvitorName'");
    target.txtInvitorName = finder.castView(view, R.id.txt_invitor_name, "field 'txtInvitorName'");
    view = finder.findRequiredView(source, R.id.img_come_back, "field 'imgComeBack'");
    target.imgComeBack = finder.castView(view, R.id.img_come_back, "field 'imgComeBack'");
    view = finder.findRequiredView(source, R.id.img_head_portrait, "field 'imgHeadPortrait'");
    target.imgHeadPortrait = finder.castView(view, R.id.img_head_portrait, "field 'imgHeadPortrait'");
    view = finder.findRequiredView(source, R.id.btn_add_invitor, "field 'addInvitorButton'");
    target.addInvitorButton = finder.castView(view, R.id.btn_add_invitor, "field 'addInvitorButton'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'phoneNumberEdit'");
    target.phoneNumberEdit = finder.castView(view, R.id.edit_phone_number, "field 'phoneNumberEdit'");
    view = finder.findRequiredView(source, R.id.layout_invitor, "field 'invitorLayout'");
    target.invitorLayout = finder.castView(view, R.id.layout_invitor, "field 'invitorLayout'");
    view = finder.findRequiredView(source, R.id.layout_no_invitor, "field 'noInvitorLayout'");
    target.noInvitorLayout = finder.castView(view, R.id.layout_no_invitor, "field 'noInvitorLayout'");
  }

  /**
   * Mirrors bind field for field and is reached through ButterKnife.unbind in the fragment's
   * onDestroyView; it detaches no listeners, it only drops the references.
   */
  @Override
  public void unbind(T target) {
    target.txtClientNumber = null;
    target.txtMyClient = null;
    target.txtInvitorName = null;
    target.imgComeBack = null;
    target.imgHeadPortrait = null;
    target.addInvitorButton = null;
    target.phoneNumberEdit = null;
    target.invitorLayout = null;
    target.noInvitorLayout = null;
  }
}

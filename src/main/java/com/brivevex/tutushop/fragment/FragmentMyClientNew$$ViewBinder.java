/*
 * Binds the eight view fields of a FragmentMyClientNew and wires its click and text callbacks,
 * then clears the fields on unbind. The head image, the add button and the back button each get
 * their own click handler object, and the input field gets a text watcher; each of these is built
 * from this binder and the target. The back button is looked up only for its listener and has no
 * field, so unbind has nothing of it to clear.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentMyClientNew$$ViewBinder<T extends FragmentMyClientNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.headImageView, "field 'headImageView' and method 'onClickByButterknife'");
    target.headImageView = finder.castView(view, R.id.headImageView, "field 'headImageView'");
    // According to its description this view also serves the fragment's onClickByButterknife, so
    // its listener is built with the target.
    view.setOnClickListener(new ButterKnifeClickHandlerOne(this, target));
    view = finder.findRequiredView(source, R.id.noInviterContainer, "field 'noInviterContainer'");
    target.noInviterContainer = finder.castView(view, R.id.noInviterContainer, "field 'noInviterContainer'");
    view = finder.findRequiredView(source, R.id.inputInviterNumberEditText, "field 'inputInviterNumberEditText' and method 'afterTextChangedByButterKnife'");
    target.inputInviterNumberEditText = finder.castView(view, R.id.inputInviterNumberEditText, "field 'inputInviterNumberEditText'");
    ((TextView) view).addTextChangedListener(new ButterKnifeTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.addInvaterBtn, "field 'addInvaterBtn' and method 'onClickByButterknife'");
    target.addInvaterBtn = finder.castView(view, R.id.addInvaterBtn, "field 'addInvaterBtn'");
    view.setOnClickListener(new ButterKnifeClickHandlerTwo(this, target));
    view = finder.findRequiredView(source, R.id.inviterContainer, "field 'inviterContainer'");
    target.inviterContainer = finder.castView(view, R.id.inviterContainer, "field 'inviterContainer'");
    view = finder.findRequiredView(source, R.id.inviterNameTextView, "field 'inviterNameTextView'");
    target.inviterNameTextView = finder.castView(view, R.id.inviterNameTextView, "field 'inviterNameTextView'");
    view = finder.findRequiredView(source, R.id.txt_user_count, "field 'txtUserCount'");
    target.txtUserCount = finder.castView(view, R.id.txt_user_count, "field 'txtUserCount'");
    view = finder.findRequiredView(source, R.id.clientListContainer, "field 'clientListContainer'");
    target.clientListContainer = finder.castView(view, R.id.clientListContainer, "field 'clientListContainer'");
    // The back button is required only for its click listener, so there is no cast and no field
    // assignment.
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onClickByButterknife'");
    view.setOnClickListener(new ButterKnifeClickHandlerThree(this, target));
  }

  /**
   * The listeners set in bind stay attached to their views; only the eight field references are
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.headImageView = null;
    target.noInviterContainer = null;
    target.inputInviterNumberEditText = null;
    target.addInvaterBtn = null;
    target.inviterContainer = null;
    target.inviterNameTextView = null;
    target.txtUserCount = null;
    target.clientListContainer = null;
  }
}

/*
 * Binds the three text views of FragmentMessageNew.MessageViewHolder from a row view by id and
 * clears them again on unbind. findRequiredView and castView receive the field's description to
 * use in their error messages.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentMessageNew$MessageViewHolder$$ViewBinder<T extends FragmentMessageNew.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.txtMessage = finder.castView((View) finder.findRequiredView(source, R.id.txt_messge_content, "field 'txtMessage'"), R.id.txt_messge_content, "field 'txtMessage'");
    target.txtCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_create_time, "field 'txtCreateTime'"), R.id.txt_create_time, "field 'txtCreateTime'");
    target.txt_messge_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_messge_title, "field 'txt_messge_title'"), R.id.txt_messge_title, "field 'txt_messge_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field so the holder keeps no reference to the row's views.
    target.txtMessage = null;
    target.txtCreateTime = null;
    target.txt_messge_title = null;
  }
}

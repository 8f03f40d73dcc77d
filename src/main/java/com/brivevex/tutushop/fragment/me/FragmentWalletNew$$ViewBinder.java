/*
 * Connects the wallet fragment's fields to the views of its inflated layout and sends taps to its
 * one click handler. bind looks up each view by resource id, casts it to the field's declared type
 * and assigns it. Eight of the thirteen views also get a debouncing listener that forwards to
 * target.onClick, so that one method tells the taps apart by view id. unbind clears all thirteen
 * field references and belongs after bind, once the fragment's view is destroyed.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

/**
 * Generic over T so that subclasses of the fragment reuse these bindings; the fields must not be
 * private, because they are assigned directly from this same package.
 */
public class FragmentWalletNew$$ViewBinder<T extends com.brivevex.tutushop.fragment.me.FragmentWalletNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below captures target rather than view,
    // so reassigning it is harmless.
    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent from source,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    // castView takes its type from the field being assigned, so a layout element of another class
    // fails here at bind time rather than on first use.
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.txt_yinyuan, "field 'txtYinyuan' and method 'onClick'");
    target.txtYinyuan = finder.castView(view, R.id.txt_yinyuan, "field 'txtYinyuan'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not start two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // p0 is the tapped view; onClick switches on its id to choose the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_point, "field 'txtPoint' and method 'onClick'");
    target.txtPoint = finder.castView(view, R.id.txt_point, "field 'txtPoint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bankCardBtn, "field 'bankCardBtn' and method 'onClick'");
    target.bankCardBtn = finder.castView(view, R.id.bankCardBtn, "field 'bankCardBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Display-only amount labels like this one get a field but no click listener.
    view = finder.findRequiredView(source, R.id.shareMoneyTextView, "field 'shareMoneyTextView'");
    target.shareMoneyTextView = finder.castView(view, R.id.shareMoneyTextView, "field 'shareMoneyTextView'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClick'");
    target.layoutShare = finder.castView(view, R.id.layout_share, "field 'layoutShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refMoneyTextView, "field 'refMoneyTextView'");
    target.refMoneyTextView = finder.castView(view, R.id.refMoneyTextView, "field 'refMoneyTextView'");
    view = finder.findRequiredView(source, R.id.ll_refMoney, "field 'llRefMoney' and method 'onClick'");
    target.llRefMoney = finder.castView(view, R.id.ll_refMoney, "field 'llRefMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_gold, "field 'txtGold'");
    target.txtGold = finder.castView(view, R.id.txt_gold, "field 'txtGold'");
    view = finder.findRequiredView(source, R.id.ll_glod, "field 'llGlod' and method 'onClick'");
    target.llGlod = finder.castView(view, R.id.ll_glod, "field 'llGlod'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payPwdBtn, "field 'payPwdBtn' and method 'onClick'");
    target.payPwdBtn = finder.castView(view, R.id.payPwdBtn, "field 'payPwdBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawBtn, "field 'withdrawBtn' and method 'onClick'");
    target.withdrawBtn = finder.castView(view, R.id.withdrawBtn, "field 'withdrawBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Only drops the fragment's references; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so adding a bound field needs a matching line
    // in both methods.
    target.layoutRoot = null;
    target.txtYinyuan = null;
    target.txtPoint = null;
    target.bankCardBtn = null;
    target.shareMoneyTextView = null;
    target.layoutShare = null;
    target.refMoneyTextView = null;
    target.llRefMoney = null;
    target.txtGold = null;
    target.llGlod = null;
    target.payPwdBtn = null;
    target.withdrawBtn = null;
    target.progressBar = null;
  }
}

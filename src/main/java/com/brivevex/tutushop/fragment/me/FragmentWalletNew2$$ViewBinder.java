/*
 * Connects the wallet fragment's layout to its fields and click handling. bind looks up each view
 * by resource id in the given source and casts it into the matching field of the target. It also
 * attaches a listener, built from this binder and the target, to six of the views. unbind sets the
 * seven view fields back to null.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

@SuppressWarnings("unchecked")
public class FragmentWalletNew2$$ViewBinder<T extends FragmentWalletNew2> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. The quoted text in each call names what needs that id,
    // and the finder uses it when it reports a required view as missing.
    View view;
    view = finder.findRequiredView(source, R.id.txt_point, "field 'txtPoint'");
    target.txtPoint = finder.castView(view, R.id.txt_point, "field 'txtPoint'");
    view = finder.findRequiredView(source, R.id.txt_fenrun, "field 'txtFenrun'");
    target.txtFenrun = finder.castView(view, R.id.txt_fenrun, "field 'txtFenrun'");
    // ll_fenrun is both a field and a click source, so the same found view is first cast into
    // llFenrun and then given its listener.
    view = finder.findRequiredView(source, R.id.ll_fenrun, "field 'llFenrun' and method 'onClick'");
    target.llFenrun = finder.castView(view, R.id.ll_fenrun, "field 'llFenrun'");
    view.setOnClickListener(new WalletClickListener1(this,target));
    view = finder.findRequiredView(source, R.id.txt_huokuan, "field 'txtHuokuan'");
    target.txtHuokuan = finder.castView(view, R.id.txt_huokuan, "field 'txtHuokuan'");
    view = finder.findRequiredView(source, R.id.ll_huokuan, "field 'llHuokuan' and method 'onClick'");
    target.llHuokuan = finder.castView(view, R.id.ll_huokuan, "field 'llHuokuan'");
    view.setOnClickListener(new WalletClickListener2(this,target));
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
    target.btnTixian = finder.castView(view, R.id.btn_tixian, "field 'btnTixian'");
    view.setOnClickListener(new WalletClickListener3(this,target));
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    // The last three ids have no field on the target. They only get a listener, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_bank_manage, "method 'onClick'");
    view.setOnClickListener(new WalletClickListener4(this,target));
    view = finder.findRequiredView(source, R.id.ll_pwd_manage, "method 'onClick'");
    view.setOnClickListener(new WalletClickListener5(this,target));
    view = finder.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    view.setOnClickListener(new WalletClickListener6(this,target));
  }

  @Override 
  public void unbind(T target) {
    // Only the fields are reset here. The listeners attached in bind stay on the views.
    target.txtPoint = null;
    target.txtFenrun = null;
    target.llFenrun = null;
    target.txtHuokuan = null;
    target.llHuokuan = null;
    target.btnTixian = null;
    target.layoutRoot = null;
  }
}

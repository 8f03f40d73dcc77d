/*
 * Wires ToBeOrderActivity's views. bind looks up each required view by id and casts it into the
 * matching target field. It also attaches click listeners to the image, pay, back and toolbar
 * navigation views. Each listener gets this binder and the target. unbind nulls the fields again.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;

public class ToBeOrderActivity$$ViewBinder<T extends com.brivevex.tutushop.ui.ToBeOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source. The description string names
        // the field, and any onClick method, for that error.
        view = finder.findRequiredView(source, R.id.txt_shopname, "field 'txtShopname'");
        target.txtShopname = finder.castView(view, R.id.txt_shopname, "field 'txtShopname'");
        view = finder.findRequiredView(source, R.id.txt_shop_id, "field 'txtShopId'");
        target.txtShopId = finder.castView(view, R.id.txt_shop_id, "field 'txtShopId'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClick'");
        target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
        // The same view found for imgPic also gets its click listener, so the field and the
        // handler share one lookup.
        view.setOnClickListener(new ToBeOrderClickListenerB(this,target));
        view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
        target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
        view.setOnClickListener(new ToBeOrderClickListenerC(this,target));
        view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
        target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
        view = finder.findRequiredView(source, R.id.cb_israngli, "field 'cbIsrangli'");
        target.cbIsrangli = finder.castView(view, R.id.cb_israngli, "field 'cbIsrangli'");
        view = finder.findRequiredView(source, R.id.et_relprice, "field 'etRelprice'");
        target.etRelprice = finder.castView(view, R.id.et_relprice, "field 'etRelprice'");

        // img_back and toolbarNavigation are looked up only to attach listeners; no field holds
        // them.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new ToBeOrderClickListenerD(this,target));

        view = finder.findRequiredView(source, R.id.toolbarNavigation, "method 'onClick'");
        view.setOnClickListener(new ToBeOrderClickListenerE(this,target));
    }

    /**
     * Only the nine bound fields are cleared. The click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.txtShopname = null;
        target.txtShopId = null;
        target.etPrice = null;
        target.imgPic = null;
        target.progressWheel = null;
        target.btnToPay = null;
        target.titleview = null;
        target.cbIsrangli = null;
        target.etRelprice = null;
    }
}

/*
 * On any button, this dismisses the dialog, broadcasts a ProductEventBus event on the default
 * greenrobot EventBus, and only then finishes the host activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.model.eventbus.ProductEventBus;

import org.greenrobot.eventbus.EventBus;

class ProductSaveDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoodsNew fragment;

    ProductSaveDialogListener(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        v.dismiss();
        EventBus.getDefault().post(new ProductEventBus());
        this.fragment.getActivity().finish();
    }
}

/*
 * Any button closes the dialog, posts a new ProductEventBus event on the default greenrobot
 * EventBus, and then finishes the add-goods fragment's activity, in that order.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.model.eventbus.ProductEventBus;

import org.greenrobot.eventbus.EventBus;

class ProductPostedDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoodsNew fragment;

    ProductPostedDialogListener(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        v.dismiss();
        EventBus.getDefault().post(new ProductEventBus());
        this.fragment.getActivity().finish();
    }
}

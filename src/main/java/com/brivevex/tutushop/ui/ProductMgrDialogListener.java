/*
 * Ends the add-goods flow. The positive button first opens product management, marked as coming
 * from the add-product page, and every button then finishes the current activity.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivevex.tutushop.activity.product.ActivityProductMgr;
import com.brivevex.tutushop.activity.product.AddProduct;

class ProductMgrDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoods fragment;

    ProductMgrDialogListener(FragmentAddGoods fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(this.fragment.getContext(), ActivityProductMgr.class);
            // The page_from extra holds the AddProduct class name as the origin marker.
            intent.putExtra("page_from", AddProduct.class.getName());
            this.fragment.startActivity(intent);
        }

        this.fragment.activity.finish();
    }
}

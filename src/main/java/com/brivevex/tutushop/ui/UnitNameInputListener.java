/*
 * Validates a unit name from an InputDialog and submits it through ApiClient, with
 * AddUnitResponseCallback reporting the server reply. Invalid input shows a toast and leaves the
 * dialog open.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.InputDialog;

/**
 * Handles the add-unit input dialog. Only the positive button validates and submits; others
 * just close.
 */
class UnitNameInputListener implements DialogInterface.OnClickListener {
    final FragmentAddGoodsNew fragment;

    UnitNameInputListener(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            InputDialog dialog = (InputDialog)v;
            String unitName = dialog.getInputUserInfo();
            dialog.setTextLength(3);
            if(TextUtils.isEmpty(unitName)) {
                Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.input_unit_name), Toast.LENGTH_SHORT).show();
            } else if(!unitName.matches("[a-zA-Z0-9_\u4E00-\u9FA5]*")) {
                Toast.makeText(this.fragment.getContext(), "不能输入非法字符", Toast.LENGTH_SHORT).show();
            } else {
                // The class's simple name is the request tag, and the dialog closes right after
                // sending, before any reply arrives.
                ApiClient.getHttpUtils().addGoodsUnit(this.getClass().getSimpleName(), unitName, new AddUnitResponseCallback(this));
                v.dismiss();
            }
        } else {
            v.dismiss();
        }

    }
}

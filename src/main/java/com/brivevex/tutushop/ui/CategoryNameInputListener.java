/*
 * Validates a category name typed into an InputDialog and, if it is valid, sends it to the server
 * through ApiClient with an AddGoodsResultCallback built around this listener. Invalid input shows
 * a toast and leaves the dialog open so the user can correct it.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.InputDialog;

/**
 * Handles the add-category input dialog. Only the positive button validates and submits;
 * others just close.
 */
class CategoryNameInputListener implements DialogInterface.OnClickListener {
    final FragmentAddGoodsNew fragment;

    CategoryNameInputListener(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            InputDialog dialog = (InputDialog)v;
            String nickName = dialog.getInputUserInfo();
            if(TextUtils.isEmpty(nickName)) {
                ToastManager.getInstance().makeText(this.fragment.getContext(), this.fragment.getString(R.string.input_catagory_name), Toast.LENGTH_LONG);
            } else if(!nickName.matches("[a-zA-Z0-9_\u4E00-\u9FA5]*")) {
                Toast.makeText(this.fragment.getContext(), "不能输入非法字符", Toast.LENGTH_SHORT).show();
            } else {
                ApiClient.getHttpUtils().addGoodsCatergory(this.getClass().getSimpleName(), nickName, new AddGoodsResultCallback(this));
                v.dismiss();
            }
        } else {
            v.dismiss();
        }

    }
}

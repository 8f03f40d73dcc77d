package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import java.util.HashMap;

class GoodsUpDownDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoodsNew fragment;
    final String operType;

    GoodsUpDownDialogListener(FragmentAddGoodsNew fragment, String operType) {
        this.fragment = fragment;
        this.operType = operType;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        // The negative button just closes. The positive one posts this goods' id with operType
        // through the fragment's apiRequest. Other buttons do nothing.
        switch(which) {
        case DialogInterface.BUTTON_NEGATIVE:
            v.dismiss();
            break;
        case DialogInterface.BUTTON_POSITIVE:
            this.fragment.showProgress();
            HashMap params = new HashMap();
            params.put("operType", this.operType);
            params.put("goodsIds", this.fragment.goodsInfo.getDmId() + "");
            this.fragment.apiRequest.POST("v1.0/goods/updateGoodsUpOrDown", true, params);
            v.dismiss();
        }

    }
}

/*
 * Puts the fragment that getBeingOpendFragment returns for MY_SHOP_MANAGE into a FrameLayout added
 * as content. The container's id, R.id.container, is the same id that switchFragment targets.
 */
package com.brivevex.tutushop.activity.shop;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 店铺管理（配送、费用、暂停营业、标签）
 */
public class OnlineShopSet extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        addContentView(container);
        switchFragment(getBeingOpendFragment(Constants.FRAGMENT_IDS.MY_SHOP_MANAGE), R.id.container, false, false);
    }
}

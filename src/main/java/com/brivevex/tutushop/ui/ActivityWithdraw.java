/*
 * Hosts a new FragmentWithDraw in a container built in code on every onCreate; this activity
 * passes the fragment no arguments of its own.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.me.FragmentWithDraw;

/**
 * 提现（"set_pay_pwd" 由 FragmentWithDraw 读取）
 */
public class ActivityWithdraw extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.activityWithdrawContainer);
        addContentView(container);
        switchFragment(new FragmentWithDraw(), R.id.activityWithdrawContainer, false, false);
    }
}

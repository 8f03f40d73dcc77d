/*
 * Hosts the pay password flow in a container built in code and opens it at
 * FragmentPayPasswordSendCode on every onCreate, recreation included.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;

/**
 * 设置支付密码：先验证短信验证码，再设置密码
 */
public class ActivityPayPassword extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.activityPayPasswordContainer);
        addContentView(container);
        switchFragment(new FragmentPayPasswordSendCode(), R.id.activityPayPasswordContainer, false, false);
    }
}

/*
 * Hosts one fragment, chosen from the launching Intent, in a container built in code.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * 登录activity，也承载注册商家、缴费等页面
 */
public class ActivityLogin extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.activityLoginContainer);
        addContentView(container);

        Intent intent = getIntent();
        // The extra must be a Constants.FRAGMENT_IDS value; any other Serializable type makes this
        // cast throw.
        Constants.FRAGMENT_IDS fid = (Constants.FRAGMENT_IDS) intent.getSerializableExtra("beingOpenedFragmentID");
        // A missing "beingOpenedFragmentID" extra falls back to the login fragment, so a bare
        // Intent opens LOGIN with SKIP_PAGE 0.
        if (fid == null) fid = Constants.FRAGMENT_IDS.LOGIN;
        switchFragment(getBeingOpendFragment(fid, intent.getIntExtra("SKIP_PAGE", 0)), R.id.activityLoginContainer, false, false);
    }
}

package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.preference.PreferenceStore;

/**
 * 启动页：首次运行显示欢迎页，之后显示闪屏页
 */
public class ActivitySplash extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.activitySplashContainer);
        addContentView(container);
        setToolbarVisibility(false);
        // "user_has_login" is written once a login succeeds, so until then every start is a first run.
        FragmentBase fragment = PreferenceStore.sharedInstance().get("user_has_login") == null
                ? new FragmentWelcome() : new FragmentSplash();
        switchFragment(fragment, R.id.activitySplashContainer, false, false);
    }
}

package com.brivevex.tutushop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * ActivityBase whose content is one container (R.id.container); switchToFragment, written by each
 * subclass, puts the page its intent asks for into it.
 */
public abstract class BaseContainerActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        addContentView(container);
        switchToFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchToFragment();
    }

    public abstract void switchToFragment();
}

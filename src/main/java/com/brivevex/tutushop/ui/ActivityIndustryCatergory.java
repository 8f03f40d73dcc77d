/*
 * Hosts the industry category fragment in a FrameLayout created in code.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * 选择行业
 */
public class ActivityIndustryCatergory extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id has to be set before switchFragment, which places the fragment by this container
        // id.
        container.setId(R.id.container);
        addContentView(container);
        switchFragment(getBeingOpendFragment(Constants.FRAGMENT_IDS.INDUSTRY_CATERGORY), R.id.container, false, false);
    }
}

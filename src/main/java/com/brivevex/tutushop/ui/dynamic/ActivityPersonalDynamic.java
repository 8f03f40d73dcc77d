/*
 * Shows the photo album of a user's posts by placing the PHOTO_ALBUM fragment in a container frame
 * created here.
 */
package com.brivevex.tutushop.ui.dynamic;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 相册：用户发布的动态
 */
public class ActivityPersonalDynamic extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // switchFragment finds the container by this id, so the id has to be in place before that
        // call.
        container.setId(R.id.container);
        addContentView(container);
        switchFragment(getBeingOpendFragment(Constants.FRAGMENT_IDS.PHOTO_ALBUM), R.id.container, false, false);
    }
}

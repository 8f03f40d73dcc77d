/*
 * Finishes the right-menu test activity with RESULT_OK, handing back its selected image URLs,
 * copied into a new ArrayList, under "selected_urls".
 */
package com.brivevex.tutushop.test;

import android.app.Activity;
import android.content.Intent;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

import java.util.ArrayList;

/**
 * 确定：返回选中的图片地址
 */
class RightMenuConfirmListener implements OnRightMenuClickListener {
    final ActivityRightMenuTest activity;

    RightMenuConfirmListener(ActivityRightMenuTest activity) {
        this.activity = activity;
    }

    @Override
    public void onRightMenuClick() {
        Intent data = new Intent();
        data.putExtra("selected_urls", new ArrayList<>(activity.getSelectedUrls()));
        // The result has to be set before finish() so that the caller's onActivityResult receives
        // it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

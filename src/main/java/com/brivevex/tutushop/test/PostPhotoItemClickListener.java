/*
 * Handles taps on the photo grid: the tapped position indexes the activity's photoUrls, so the
 * grid must show them in the same order, and only the entry equal to "add_pic" opens photo
 * selection.
 */
package com.brivevex.tutushop.test;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击最后一格（"add_pic"）时选择图片
 */
class PostPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPostPhotoTest activity;

    PostPhotoItemClickListener(ActivityPostPhotoTest activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("add_pic".equals(activity.photoUrls.get(position))) {
            activity.choosePhotos();
        }
    }
}

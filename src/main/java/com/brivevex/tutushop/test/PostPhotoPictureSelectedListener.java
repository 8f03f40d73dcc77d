/*
 * Adds each picture picked in the image browser to the activity's photo list and refreshes the
 * grid.
 */
package com.brivevex.tutushop.test;

import com.brivevex.tutushop.ui.ActivityImageLibraryBrowser;

/**
 * 把选中的图片插到 "add_pic" 之前
 */
class PostPhotoPictureSelectedListener implements ActivityImageLibraryBrowser.OnPictureSelectedListener {
    final ActivityPostPhotoTest activity;

    PostPhotoPictureSelectedListener(ActivityPostPhotoTest activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSelected(ActivityImageLibraryBrowser.Image image) {
        // Inserting at size - 1 keeps "add_pic" last: [a, add_pic] becomes [a, new, add_pic]; the
        // list must not be empty.
        activity.photoUrls.add(activity.photoUrls.size() - 1, image.imgUriStr);
        activity.photoAdapter.notifyDataSetChanged();
    }
}

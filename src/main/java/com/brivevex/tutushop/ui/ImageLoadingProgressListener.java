/*
 * Hides a per-page progress bar once an image load in the image pager ends, whether it succeeded,
 * failed or was cancelled.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingProgressListener implements ImageLoadingListener {
    final FragmentShowImages.ImagePagerAdapter holder;
    final ProgressBar progressBar;

    ImageLoadingProgressListener(FragmentShowImages.ImagePagerAdapter holder, ProgressBar progressBar) {
        this.holder = holder;
        this.progressBar = progressBar;
    }


    /**
     * The bar is left as it is when loading starts, so the caller must make it visible beforehand.
     */
    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // Failure also hides the bar, so it does not stay spinning over an image that will not
        // arrive.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Runs on the UI thread to give the list loaded by LoadImagesThread to the browser, then hides its
 * loading view.
 */
package com.brivevex.tutushop.ui;

import java.util.ArrayList;

class PostImagesRunnable implements Runnable {
    /**
     * The raw list from the loader, with the camera placeholder first.
     */
    final ArrayList image;
    final LoadImagesThread loader;

    PostImagesRunnable(LoadImagesThread loader, ArrayList image) {
        this.loader = loader;
        this.image = image;
    }

    @Override
    public void run() {
        this.loader.browser.showImages(this.image);
        this.loader.browser.showLoadingView(false);
    }
}

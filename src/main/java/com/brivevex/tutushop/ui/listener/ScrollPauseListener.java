/*
 * Forwards the photo picker's pause and resume calls to the global Universal Image Loader
 * instance, so a pause stops image loading everywhere in the app, not only in the picker.
 */
package com.brivevex.tutushop.ui.listener;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Universal Image Loader while the photo picker's list scrolls.
 */
public class ScrollPauseListener extends PauseOnScrollListener {

    public ScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        ImageLoader.getInstance().resume();
    }

    @Override
    public void pause() {
        ImageLoader.getInstance().pause();
    }
}

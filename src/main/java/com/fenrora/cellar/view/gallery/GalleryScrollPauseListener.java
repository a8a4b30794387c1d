package com.fenrora.cellar.view.gallery;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Both flags pass unchanged to the superclass; the overrides only forward to ImageLoader.getInstance().
 */
public class GalleryScrollPauseListener extends PauseOnScrollListener {
    public GalleryScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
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

package com.fenrora.cellar.view.gallery;

import cn.finalteam.galleryfinal.j;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Both flags pass unchanged to the superclass; the overrides only forward to ImageLoader.getInstance().
 */
public class GalleryScrollPauseListener extends j {
    public GalleryScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void b() {
        ImageLoader.getInstance().resume();
    }

    @Override
    public void c() {
        ImageLoader.getInstance().pause();
    }
}

package com.fenrora.cellar.view.gallery;

import cn.finalteam.galleryfinal.j;

import com.d.a.b.d_2;

/**
 * Both flags pass unchanged to the superclass; the overrides only forward to d_2.a().
 */
public class GalleryScrollPauseListener extends j {
    public GalleryScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void b() {
        d_2.a().j();
    }

    @Override
    public void c() {
        d_2.a().i();
    }
}

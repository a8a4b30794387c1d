package com.fenrora.cellar.view.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.i;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.d.a.b.a.e;
import com.d.a.b.c_2;
import com.d.a.b.d_2;

public class GalleryImageLoader implements i {
    private Bitmap.Config bitmapConfig;

    /**
     * RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving memory but dropping alpha.
     */
    public GalleryImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    public GalleryImageLoader(Bitmap.Config config) {
        bitmapConfig = config;
    }

    @Override
    public void a(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        c_2 options = new c_2.a_2()
                .d(false)
                .b(false)
                .a(bitmapConfig)
                .d();
        e size = new e(width, height);
        d_2.a().a("file://" + path, new com.d.a.b.e.b_2(imageView), options, size, null, null);
    }

    @Override
    public void a() {

    }
}

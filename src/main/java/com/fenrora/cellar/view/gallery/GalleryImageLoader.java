/*
 * Lets the GalleryFinal picker draw local image files through Universal Image Loader, with no
 * memory or disk caching and decoding at the size the picker asks for.
 */
package com.fenrora.cellar.view.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryImageLoader implements cn.finalteam.galleryfinal.ImageLoader {
    private Bitmap.Config bitmapConfig;

    public GalleryImageLoader() {
        // RGB_565 stores two bytes per pixel, half as many as ARGB_8888, and has no alpha channel.
        this(Bitmap.Config.RGB_565);
    }

    public GalleryImageLoader(Bitmap.Config config) {
        bitmapConfig = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(bitmapConfig)
                .build();
        ImageSize size = new ImageSize(width, height);
        ImageLoader.getInstance().displayImage("file://" + path, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, size, null, null);
    }

    @Override
    public void clearMemoryCache() {

    }
}

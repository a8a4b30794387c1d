/*
 * Serves the Meiqia SDK's image requests through the shared Universal Image Loader. Each entry
 * point first makes sure the loader singleton is configured. It then turns bare paths into file
 * URIs before either displaying into a view or loading a bitmap for a listener.
 */
package com.fenrora.cellar.view.meiqia;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.meiqia.meiqiasdk.widget.MQImageView;

public class MeiqiaImageLoader implements MQImageLoader {
    private void initImageLoader(final Context context) {
        // Configuration runs only while ImageLoader.getInstance().isInited() is false, so later calls leave it untouched.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            // The configuration keeps the application context rather than the caller's context,
            // and it allows three loading threads.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPoolSize(3)
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    @Override
    public void displayImage(MQImageView imageView, String uri, @DrawableRes int loadingResId, @DrawableRes int failResId, int imageWidth, int imageHeight, final MQImageLoader.MQDisplayImageListener callback) {
        initImageLoader(imageView.getContext());
        uri = uri == null ? "" : uri;
        uri = (!uri.startsWith("http") && !uri.startsWith("file") ? "file://" : "") + uri;

        // The loading and failure placeholders come from the SDK's resource ids, and results are
        // cached in memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageOnFail(failResId)
                .cacheInMemory(true)
                .build();
        ImageSize size = new ImageSize(imageWidth, imageHeight);
        ImageLoader.getInstance().displayImage(uri, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, size, new MeiqiaImageCallback(this, callback), null);
    }

    @Override
    public void downloadImage(Context context, String uri, final MQImageLoader.MQDownloadImageListener callback) {
        initImageLoader(context);
        uri = (!uri.startsWith("http") && !uri.startsWith("file") ? "file://" : "") + uri;

        // Loads without a view, so the bitmap reaches the caller only through the listener.
        ImageLoader.getInstance().loadImage(uri, new MeiqiaBitmapCallback(this, callback));
    }
}

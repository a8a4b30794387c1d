package com.fenrora.cellar.view.meiqia;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.meiqia.meiqiasdk.e.t;

/**
 * Success passes uri and bitmap, failure only the uri; with a null callback both are dropped.
 */
class MeiqiaBitmapCallback extends SimpleImageLoadingListener {
    final MeiqiaImageLoader loader;
    final t.b_2 callback;

    MeiqiaBitmapCallback(MeiqiaImageLoader loader, t.b_2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.a(imageUri, loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (callback != null) {
            callback.a(imageUri);
        }
    }
}

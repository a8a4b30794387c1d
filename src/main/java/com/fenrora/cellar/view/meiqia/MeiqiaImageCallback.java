package com.fenrora.cellar.view.meiqia;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.meiqia.meiqiasdk.e.t;

/**
 * Only the success case reaches the Meiqia callback, and only when it is non-null.
 */
class MeiqiaImageCallback extends SimpleImageLoadingListener {
    final MeiqiaImageLoader loader;
    final t.a_2 callback;

    MeiqiaImageCallback(MeiqiaImageLoader loader, t.a_2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.a(view, imageUri);
        }
    }
}

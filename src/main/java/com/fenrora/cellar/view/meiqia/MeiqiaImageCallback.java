/*
 * Tells a Meiqia SDK display listener that an image reached its view, passing the view and the
 * URI. Only success is reported; failure, start and cancellation keep the empty defaults of
 * SimpleImageLoadingListener.
 */
package com.fenrora.cellar.view.meiqia;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

class MeiqiaImageCallback extends SimpleImageLoadingListener {
    final MeiqiaImageLoader loader;
    final MQImageLoader.MQDisplayImageListener callback;

    MeiqiaImageCallback(MeiqiaImageLoader loader, MQImageLoader.MQDisplayImageListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.onSuccess(view, imageUri);
        }
    }
}

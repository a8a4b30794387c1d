/*
 * Adapts Universal Image Loader callbacks to a Meiqia SDK download listener: a loaded bitmap goes
 * to onSuccess with its URI, and a failure goes to onFailed with its URI. A null listener turns
 * both into no-ops, while start and cancellation fall through to the empty defaults.
 */
package com.fenrora.cellar.view.meiqia;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

class MeiqiaBitmapCallback extends SimpleImageLoadingListener {
    final MeiqiaImageLoader loader;
    final MQImageLoader.MQDownloadImageListener callback;

    MeiqiaBitmapCallback(MeiqiaImageLoader loader, MQImageLoader.MQDownloadImageListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.onSuccess(imageUri, loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (callback != null) {
            callback.onFailed(imageUri);
        }
    }
}

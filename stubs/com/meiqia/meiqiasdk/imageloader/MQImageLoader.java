// Stand-in for the Meiqia SDK (not served): MQImageLoader, the image loader the app hands to the chat.
package com.meiqia.meiqiasdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meiqia.meiqiasdk.widget.MQImageView;

public interface MQImageLoader {
    void displayImage(MQImageView imageView, String uri, int loadingResId, int failResId, int width, int height, MQDisplayImageListener callback);

    void downloadImage(Context context, String uri, MQDownloadImageListener callback);

    interface MQDisplayImageListener {
        void onSuccess(View view, String uri);
    }

    interface MQDownloadImageListener {
        void onSuccess(String uri, Bitmap bitmap);

        void onFailed(String uri);
    }
}

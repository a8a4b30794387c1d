// Stand-in for the Meiqia SDK (not served): MQImageLoader, the image loader the app hands to the chat.
package com.meiqia.meiqiasdk.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meiqia.meiqiasdk.widget.MQImageView;

public interface t {
    void a(MQImageView imageView, String uri, int loadingResId, int failResId, int width, int height, a_2 callback);

    void a(Context context, String uri, b_2 callback);

    /** display callback: a(view, uri) = success */
    interface a_2 {
        void a(View view, String uri);
    }

    /** bitmap callback: a(uri, bitmap) = success, a(uri) = failure */
    interface b_2 {
        void a(String uri, Bitmap bitmap);

        void a(String uri);
    }
}

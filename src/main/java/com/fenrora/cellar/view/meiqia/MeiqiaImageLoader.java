package com.fenrora.cellar.view.meiqia;

import android.content.Context;
import android.support.a.m;

import com.d.a.b.a.e;
import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.meiqia.meiqiasdk.e.t;
import com.meiqia.meiqiasdk.widget.MQImageView;

public class MeiqiaImageLoader implements t {
    private void initImageLoader(final Context context) {
        // Configuration runs only while d_2.a().b() is false, so later calls leave it untouched.
        if (!d_2.a().b()) {
            c_2 defaultOptions = new c_2.a_2()
                    .b(true)
                    .d(true)
                    .d();

            // The application context keeps the configuration from holding the view's activity.
            e_2 config = new e_2.a_2(context.getApplicationContext())
                    .a(3)
                    .a(defaultOptions)
                    .c();
            d_2.a().a(config);
        }
    }

    @Override
    public void a(MQImageView imageView, String uri, @m int loadingResId, @m int failResId, int imageWidth, int imageHeight, final t.a_2 callback) {
        initImageLoader(imageView.getContext());
        uri = uri == null ? "" : uri;
        uri = (!uri.startsWith("http") && !uri.startsWith("file") ? "file://" : "") + uri;

        c_2 options = new c_2.a_2()
                .b(loadingResId)
                .d(failResId)
                .b(true)
                .d();
        e size = new e(imageWidth, imageHeight);
        d_2.a().a(uri, new com.d.a.b.e.b_2(imageView), options, size, new MeiqiaImageCallback(this, callback), null);
    }

    @Override
    public void a(Context context, String uri, final t.b_2 callback) {
        // Same prefixing but no null check, so uri must not be null here.
        uri = (!uri.startsWith("http") && !uri.startsWith("file") ? "file://" : "") + uri;

        d_2.a().a(uri, new MeiqiaBitmapCallback(this, callback));
    }
}

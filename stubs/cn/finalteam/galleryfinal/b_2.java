// Stand-in for GalleryFinal (not served): CoreConfig and its Builder a_2 (context, image loader, theme).
package cn.finalteam.galleryfinal;

import android.content.Context;

public class b_2 {
    final Context context;
    final i imageLoader;
    final r theme;
    final d_2 functionConfig;
    final j pauseOnScrollListener;

    b_2(a_2 builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        theme = builder.theme;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public static class a_2 {
        final Context context;
        final i imageLoader;
        final r theme;
        d_2 functionConfig;
        j pauseOnScrollListener;

        public a_2(Context context, i imageLoader, r theme) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.theme = theme;
        }

        public a_2 a(d_2 config) {
            functionConfig = config;
            return this;
        }

        public a_2 a(boolean noAnimation) {
            return this;
        }

        public a_2 a(j listener) {
            pauseOnScrollListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}

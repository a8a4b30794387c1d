// Stand-in for GalleryFinal (not served): CoreConfig and its Builder a_2; the stand-in shows no gallery, so the settings are taken and not used.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class b_2 {
    public static class a_2 {
        public a_2(Context context, i imageLoader, r theme) {
        }

        public a_2 a(d_2 config) {
            return this;
        }

        public a_2 a(boolean noAnimation) {
            return this;
        }

        public a_2 a(j listener) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}

// Stand-in for GalleryFinal (not served): FunctionConfig; the stand-in shows no gallery, so the switches are taken and not used.
package cn.finalteam.galleryfinal;

public class d_2 {
    public static class a_2 {
        public a_2 b(boolean on) {
            return this;
        }

        public a_2 c(boolean on) {
            return this;
        }

        public a_2 d(boolean on) {
            return this;
        }

        public a_2 e(boolean on) {
            return this;
        }

        public a_2 f(boolean on) {
            return this;
        }

        public a_2 k(boolean on) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}

// Stand-in for GalleryFinal (not served): CoreConfig and its Builder; the stand-in shows no gallery, so the settings are taken and not used.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    public static class Builder {
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}

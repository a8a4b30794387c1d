// Stand-in for GalleryFinal (not served): FunctionConfig; the stand-in shows no gallery, so the switches are taken and not used.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    public static class Builder {
        public Builder setEnableEdit(boolean on) {
            return this;
        }

        public Builder setEnableCrop(boolean on) {
            return this;
        }

        public Builder setEnableRotate(boolean on) {
            return this;
        }

        public Builder setEnableCamera(boolean on) {
            return this;
        }

        public Builder setCropSquare(boolean on) {
            return this;
        }

        public Builder setEnablePreview(boolean on) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}

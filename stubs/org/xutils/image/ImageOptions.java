// Stand-in for xUtils3 (not served): image display options (callers only hold the type).
package org.xutils.image;

public class ImageOptions {
    protected ImageOptions() {
    }

    public static class Builder {
        public ImageOptions build() {
            return new ImageOptions();
        }
    }
}

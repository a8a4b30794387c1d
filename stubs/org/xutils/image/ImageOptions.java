// Stand-in for xUtils3 (not served): image display options (built with no options; nothing reads them).
package org.xutils.image;

public class ImageOptions {
    protected ImageOptions() {
    }

    /**
     * Has no setters, so every build gives default options, unlike xUtils3, whose Builder sets
     * size, crop, radius and placeholders.
     */
    public static class Builder {
        public ImageOptions build() {
            return new ImageOptions();
        }
    }
}

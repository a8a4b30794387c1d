/*
 * Eagerly created process-wide singleton whose clear empties Universal Image Loader's memory
 * cache; the disk cache is not touched.
 */
package com.fenrora.cellar.manager;

/**
 * The bitmaps that magic pages keep in memory (Universal Image Loader's memory cache).
 */
public class PageImageCache {
    private static PageImageCache instance = new PageImageCache();

    public static PageImageCache getInstance() {
        return instance;
    }

    public void clear() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}

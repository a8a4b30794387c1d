/*
 * Sends image display requests to the Universal Image Loader singleton with one shared set of
 * display options, turning relative paths into remote URLs first. Every displayImage overload ends
 * in the four-argument version, which checks the uri, resolves it and hands it to the library.
 * Most paths attach a new ScaleTypeListener, which centers the placeholder while loading and
 * restores the view's scale type on success. Other helpers clear the library's caches, wrap
 * bitmaps as drawables, show files under the app root directory and write bitmaps to disk as JPEG.
 */
package com.fenrora.cellar.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.xutils.image.ImageOptions;

public class ImageLoader extends AppContext {
    /**
     * Built eagerly when the class loads, so getInstance always returns this one object.
     */
    private static ImageLoader instance = new ImageLoader();

    private ImageOptions imageOptions;
    private ImageLoaderConfiguration loaderConfiguration;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private static int defaultImageRes = R.drawable.zhan;

    public ImageLoader() {
        // The loading, empty-uri and failure states all show the same placeholder. Images are
        // cached in memory and on disk, rotated to match their EXIF orientation and scaled exactly
        // to the view. They are decoded as RGB_565, which takes two bytes per pixel instead of
        // four.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.zhan)
                .showImageForEmptyUri(R.drawable.zhan)
                .showImageOnFail(R.drawable.zhan)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public void init() {
    }

    public <T extends View> void displayImage(ImageView imageView, String uri) {
        // A new listener per call keeps the saved scale type of each request separate.
        displayImage(imageView, uri, displayOptions, new ScaleTypeListener());
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.annotation.DrawableRes int loadingImage) {
        // The shared options select the DisplayImageOptions overload, so this path also gets a
        // ScaleTypeListener.
        displayImage(imageView, uri, displayOptions);
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.annotation.NonNull com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        displayImage(imageView, uri, options, new ScaleTypeListener());
    }
    /**
     * A listener passed in here takes the place of ScaleTypeListener, so the scale-type swap does
     * not happen on this path.
     */
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.annotation.Nullable com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener listener) {
        displayImage(imageView, uri, displayOptions, listener);
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.annotation.Nullable com.nostra13.universalimageloader.core.DisplayImageOptions options,
            @android.support.annotation.Nullable com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener listener) {
        // An empty uri returns without calling the library, so the view keeps whatever it already
        // shows.
        if (!StringUtils.isNotEmpty(uri)) {
            return;
        }

        // relative paths are resolved against the remote host
        String url = uri;
        if(uri.indexOf("http") <= -1 && uri.indexOf("sdcard") <= -1 && uri.indexOf("file://") <= -1){
            url = ApiUrls.resolveUrl(uri);
        }

        try{
            // Any exception from the library call is printed and swallowed, so a failed request
            // never reaches the caller.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options, listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public <T extends View> void displayLoading(ImageView imageView, String uri) {
        // Ends in the same call as displayImage(imageView, uri): the shared options and a new
        // ScaleTypeListener.
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayFailure(ImageView imageView, String uri) {
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayFallback(ImageView imageView, String uri) {
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayImage2(ImageView imageView, String uri, int maxWidth) {
        displayImage(imageView, uri, maxWidth);
    }

    public <T extends View> void displayImage2(ImageView imageView, String uri, @android.support.annotation.Nullable com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener listener) {
        displayImage(imageView, uri, displayOptions, listener);
    }

    public void clearCache() {
        // Both the disk and memory caches of the library are emptied, so later displays download
        // or decode again.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }

    public Drawable toDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public <T extends View> void displayLocalImage(ImageView imageView, String url) {
        // url is appended to FileManager.APP_ROOT_DIR as it is, so it must carry any separator the
        // root lacks. If the file is missing, the view is left untouched.
        String filePath = FileManager.APP_ROOT_DIR + url;
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            String fileUri = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(filePath);
            displayImage(imageView, fileUri);
        }
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha channel, so
            // transparent pixels are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * If the path cannot be opened, the error is printed and the method ends before compressing.
     * Flush and close are caught separately, so a failed flush still leads to a close attempt.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class ScaleTypeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * Set when loading starts and read back on completion. The field belongs to one listener,
         * which is why each request gets its own instance.
         */
        private ImageView.ScaleType originalScaleType;
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
            if (view instanceof ImageView) {
                ImageView currentView = (ImageView) view;
                originalScaleType = currentView.getScaleType();
                // CENTER_INSIDE shows the placeholder centered and no larger than its own size
                // while the real image loads.
                currentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            if (view instanceof ImageView) {
                ImageView currentView = (ImageView) view;
                // Only completion restores the saved type. After a failure or a cancel the view
                // keeps CENTER_INSIDE, so the failure placeholder stays centered.
                currentView.setScaleType(originalScaleType);
            }
        }
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }
    }
}

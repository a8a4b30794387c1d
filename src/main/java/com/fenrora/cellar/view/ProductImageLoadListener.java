/*
 * Sizes and fills one product slideshow page once its image arrives, and keeps a copy on disk.
 * While the image loads, the placeholder is centered. On success the bitmap is stretched to fill
 * the page, and the slideshow grows to match the bitmap's aspect ratio at the view width. A
 * ResizeRunnable repeats that growth one second later. The bitmap is then written through
 * saveBitmap to a path built from the image path and the slideshow's productId, unless a file
 * already exists there.
 */
package com.fenrora.cellar.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.ToastUtils;

import java.io.File;

class ProductImageLoadListener extends SimpleImageLoadingListener {
    final ProductSlideShowView.SlideAdapter slideAdapter;
    final ImageView imageView;
    final String imagePath;

    ProductImageLoadListener(ProductSlideShowView.SlideAdapter slideAdapter, ImageView imageView, String imagePath) {
        this.slideAdapter = slideAdapter;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (loadedImage != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A slideshow that has not been measured yet reports width 0, so
            // ToastUtils.getScreenWidth() is used in its place.
            int viewWidth = (slideAdapter.slideShowView.getWidth() == 0) ? ToastUtils.getScreenWidth() : slideAdapter.slideShowView.getWidth();
            // Multiplying before dividing keeps integer precision: an 800x600 bitmap at width 1080
            // gives 600*1080/800 = 810.
            int viewHeight = loadedImage.getHeight() * viewWidth / loadedImage.getWidth();

            imageView.setImageBitmap(loadedImage);
            imageView.invalidate();
            // The slideshow only grows here and is never made shorter.
            if (viewHeight > slideAdapter.slideShowView.getHeight()) {
                slideAdapter.slideShowView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
                slideAdapter.slideShowView.invalidate();
                new Handler().postDelayed(new ResizeRunnable(this, viewHeight, viewWidth), 1000);
            }

            String filePath = FileManager.buildPathFromUri(imagePath, String.valueOf(slideAdapter.slideShowView.productId));
            File f = new File(filePath);
            if (!f.exists()) {
                ImageLoader.getInstance().saveBitmap(loadedImage, filePath);
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}

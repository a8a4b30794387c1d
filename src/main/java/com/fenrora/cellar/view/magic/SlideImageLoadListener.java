/*
 * Image-loader callback for one slide. While loading, the image is centred inside; when the bitmap
 * arrives it is stretched to fill, and the slide show grows to match the bitmap's aspect ratio.
 * The same resize is tried once more a second later by ResizeRunnable.
 */
package com.fenrora.cellar.view.magic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrora.cellar.util.ToastUtils;

class SlideImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    final Magic_SlideShowView.SlidePagerAdapter adapter;
    final ImageView imageView;

    SlideImageLoadListener(Magic_SlideShowView.SlidePagerAdapter adapter,ImageView imageView){
        this.adapter=adapter;
        this.imageView=imageView;


    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        if(loadedImage!=null)
        {
            final int maxHeight=800;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int width;
            // Width falls back to the screen width while the slide show has not been measured and
            // still reports 0.
            if(adapter.slideShowView.getWidth()==0)
                width= ToastUtils.getScreenWidth();
            else
                width=adapter.slideShowView.getWidth();

            // Integer math: width 1080 and an 800x600 bitmap give 810, which the next step caps at
            // 800.
            int height=width*loadedImage.getHeight()/loadedImage.getWidth();
            imageView.setImageBitmap(loadedImage);
            imageView.invalidate();
            // Only grows the slide show; images shorter than its current height leave it
            // unchanged.
            if (height>adapter.slideShowView.getHeight()) {

                adapter.slideShowView.setLayoutParams(new LinearLayout.LayoutParams(width, height>maxHeight?maxHeight:height));


                adapter.slideShowView.invalidate();

                // A new Handler binds to the current thread's looper, so this callback must run on
                // a looper thread such as the UI thread.
                new Handler().postDelayed(new ResizeRunnable(this,height,width),(1000));
            }

        }

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }


}

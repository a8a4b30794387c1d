/*
 * Passes a bitmap loaded by Universal Image Loader to a ZoomImageView inside
 * ProductImgSliderActivity's ImageFragment.
 */
package com.fenrora.cellar.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenrora.cellar.view.ZoomImageView;

class ZoomImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ProductImgSliderActivity.ImageFragment fragment;
    final ZoomImageView imageView;

    ZoomImageLoadListener(ProductImgSliderActivity.ImageFragment fragment,ZoomImageView imageView){
        this.fragment=fragment;
        this.imageView=imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The base handling runs first. The bitmap then goes to the ZoomImageView given at
        // construction, not to the view that the loader passes in.
        super.onLoadingComplete(imageUri, view, loadedImage);
        imageView.setImage(loadedImage);
    }
}

package com.fenrora.cellar.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenrora.cellar.view.ZoomImageView;

class ZoomImageLoadListener extends com.d.a.b.f.d {
    final ProductImgSliderActivity.ImageFragment sliderActivity;
    final ZoomImageView imageView;

    ZoomImageLoadListener(ProductImgSliderActivity.ImageFragment sliderActivity,ZoomImageView imageView){
        this.sliderActivity=sliderActivity;
        this.imageView=imageView;
    }

    @Override
    public void a(String paramString, View paramView, Bitmap paramBitmap) {
        super.a(paramString, paramView, paramBitmap);
        imageView.setImage(paramBitmap);
    }
}

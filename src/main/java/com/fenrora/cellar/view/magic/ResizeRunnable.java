package com.fenrora.cellar.view.magic;

import android.widget.LinearLayout;

class ResizeRunnable implements Runnable
{
    final  SlideImageLoadListener owner;
    final int height,width;

    ResizeRunnable(SlideImageLoadListener owner,int height,int width)
    {
        this.owner=owner;
        this.height=height;
        this.width=width;
    }
    @Override
    public void run() {
        final int maxHeight=800;
        if (height>owner.item.slideShowView.getHeight()) {

            owner.item.slideShowView.setLayoutParams(new LinearLayout.LayoutParams(width, height>maxHeight?maxHeight:height));
        }
    }
}

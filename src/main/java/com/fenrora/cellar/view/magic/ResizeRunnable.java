/*
 * Delayed second pass of the slide show resize. If the view is still shorter than the image
 * height, it is set to that height, capped at 800.
 */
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
        // The cap works like this: a height of 900 gives 800, and 600 stays 600.
        if (height>owner.adapter.slideShowView.getHeight()) {

            owner.adapter.slideShowView.setLayoutParams(new LinearLayout.LayoutParams(width, height>maxHeight?maxHeight:height));
        }
    }
}

/*
 * Reapplies a product slideshow's grown size after a delay. It checks the current height again
 * first, so it changes nothing if the view is already at least that tall.
 */
package com.fenrora.cellar.view;

import android.widget.LinearLayout;

class ResizeRunnable implements Runnable {
    final ProductImageLoadListener parentListener;
    final int height;
    final int width;

    ResizeRunnable(ProductImageLoadListener parentListener, int height, int width) {
        this.parentListener = parentListener;
        this.height = height;
        this.width = width;
    }

    @Override
    public void run() {
        if (height > parentListener.slideAdapter.slideShowView.getHeight()) {
            parentListener.slideAdapter.slideShowView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
    }
}

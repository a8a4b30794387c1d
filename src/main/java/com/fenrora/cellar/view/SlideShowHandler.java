/*
 * Moves a slideshow's pager to its current page whenever any message arrives; the message content
 * is ignored, so an empty message is enough.
 */
package com.fenrora.cellar.view;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {
    final ProductSlideShowView slideShowView;

    SlideShowHandler(ProductSlideShowView productSlideShowView) {
        slideShowView = productSlideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        slideShowView.viewPager.setCurrentItem(slideShowView.currentPage);
    }
}

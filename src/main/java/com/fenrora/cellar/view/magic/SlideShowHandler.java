/*
 * Moves the slide show's pager to its currentPosition on every message, whatever the message
 * holds. Senders must update currentPosition before sending.
 */
package com.fenrora.cellar.view.magic;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler
{
    final  Magic_SlideShowView slideShowView;

    SlideShowHandler(Magic_SlideShowView slideShowView)
    {
        this.slideShowView=slideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.slideShowView.viewPager.setCurrentItem(slideShowView.currentPosition);
    }
}

/*
 * Long-press handler for one grid cell. When the adapter has a listener, it reports the stored
 * position and the photo found at that index when the press happens.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

class ImageLongClickHandler implements View.OnLongClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageLongClickHandler(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.listener!=null){
            adapter.listener.onImageLongClick(position,adapter.images.get(position));
        }
        // Returning false leaves the long press unconsumed, so any other long-press handling on
        // the view can still run.
        return false;
    }
}

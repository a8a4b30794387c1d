/*
 * On a long press in the image grid, removes the photo at the pressed index from
 * ApplyReturnActivity's photoList and redraws the grid.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.adapter.ImageGridAdapter;

class ApplyReturnImageDeleteListener implements ImageGridAdapter.ImageLongClickListener{
    final ApplyReturnActivity activity;

    ApplyReturnImageDeleteListener(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onImageLongClick(int index, cn.finalteam.galleryfinal.model.PhotoInfo imageBean) {
        // The index is a position in photoList. Removing shifts every later photo down by one,
        // which is why the adapter is given the list again.
        activity.photoList.remove(index);
        activity.imageAdapter.setData(activity.photoList);
        activity.imageAdapter.notifyDataSetChanged();
    }
}

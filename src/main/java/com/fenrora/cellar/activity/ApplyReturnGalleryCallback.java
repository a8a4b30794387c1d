/*
 * Receives photos picked through GalleryFinal for ApplyReturnActivity, appends them to the
 * activity's photoList and refreshes the image grid.
 */
package com.fenrora.cellar.activity;

import java.util.List;

class ApplyReturnGalleryCallback implements cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback {
    final ApplyReturnActivity activity;

    ApplyReturnGalleryCallback(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onHanlderSuccess(int i, List<cn.finalteam.galleryfinal.model.PhotoInfo> list) {
        // Only the first photo of a non-null result is added. A failure leaves the list unchanged.
        if (list != null) {
            activity.photoList.add(list.get(0));
            activity.imageAdapter.setData(activity.photoList);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHanlderFailure(int i, String s) {
    }
}

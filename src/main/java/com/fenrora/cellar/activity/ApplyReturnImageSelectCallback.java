package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.HttpClient;

import java.io.File;

/**
 * Wraps a file delivered by an HttpClient.FileCallback in a GalleryFinal PhotoInfo that holds only
 * its path, adds it to ApplyReturnActivity's photoList and refreshes the grid.
 */
class ApplyReturnImageSelectCallback implements HttpClient.FileCallback {
    final ApplyReturnActivity activity;

    ApplyReturnImageSelectCallback(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFile(File file) {
        cn.finalteam.galleryfinal.model.PhotoInfo photo = new cn.finalteam.galleryfinal.model.PhotoInfo();
        photo.setPhotoPath(file.getPath());
        // Files, gallery picks and long-press deletions all work on the same photoList, so the
        // grid shows photos from both sources in arrival order.
        activity.photoList.add(photo);
        activity.imageAdapter.setData(activity.photoList);
        activity.imageAdapter.notifyDataSetChanged();
    }
}

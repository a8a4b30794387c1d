/*
 * Reacts to the photo-source action sheet in ApplyReturnActivity. Button 0 opens the GalleryFinal
 * single-image gallery and button 1 opens the camera, and both report to the activity's
 * galleryCallback.
 */
package com.fenrora.cellar.activity;

class ApplyReturnSheetListener implements com.baoyz.actionsheet.ActionSheet.ActionSheetListener {
    final ApplyReturnActivity activity;

    ApplyReturnSheetListener(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss(com.baoyz.actionsheet.ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(com.baoyz.actionsheet.ActionSheet actionSheet, int index) {
        // The button index follows the order in which the sheet's buttons were added, and any
        // other index does nothing. The values 1001 and 1000 are passed to GalleryFinal as request
        // codes.
        switch (index) {
            case 0:
                cn.finalteam.galleryfinal.GalleryFinal.openGallerySingle(1001, activity.galleryCallback);
                break;
            case 1:
                cn.finalteam.galleryfinal.GalleryFinal.openCamera(1000, activity.galleryCallback);
                break;
        }
    }
}

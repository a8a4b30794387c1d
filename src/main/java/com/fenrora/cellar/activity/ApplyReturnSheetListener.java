package com.fenrora.cellar.activity;

class ApplyReturnSheetListener implements com.b.a.a_2.a_3 {
    final ApplyReturnActivity activity;

    ApplyReturnSheetListener(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(com.b.a.a_2 paramActionSheet, boolean paramBoolean) {
    }

    @Override
    public void a(com.b.a.a_2 paramActionSheet, int paramInt) {
        switch (paramInt) {
            case 0:
                cn.finalteam.galleryfinal.GalleryFinal.openGallerySingle(1001, activity.galleryCallback);
                break;
            case 1:
                cn.finalteam.galleryfinal.GalleryFinal.openCamera(1000, activity.galleryCallback);
                break;
        }
    }
}

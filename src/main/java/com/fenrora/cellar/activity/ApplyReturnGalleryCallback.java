package com.fenrora.cellar.activity;

import java.util.List;

class ApplyReturnGalleryCallback implements cn.finalteam.galleryfinal.f.a_2 {
    final ApplyReturnActivity activity;

    ApplyReturnGalleryCallback(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(int i, List<cn.finalteam.galleryfinal.b.b_2> list) {
        if (list != null) {
            activity.photoList.add(list.get(0));
            activity.imageAdapter.setData(activity.photoList);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(int i, String s) {
    }
}

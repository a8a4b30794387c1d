package com.fenrora.cellar.api;

import java.io.File;

import com.fenrora.cellar.view.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.ConfirmListener {


    final UpdateResponseListener owner;

    final com.umeng.update.o updateInfo;

    UpdateConfirmListener(UpdateResponseListener owner, com.umeng.update.o updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onConfirm() {

        File file = com.umeng.update.c_2.c(UpdateChecker.getCurrentActivity(), updateInfo);
        // A returned file goes to the same install call that UpdateDownloadListener makes after a
        // download. Otherwise both calls start from updateInfo.
        if (file != null) {
            com.umeng.update.c_2.a(UpdateChecker.getCurrentActivity(), file);
        } else {
            com.umeng.update.c_2.b(UpdateChecker.getCurrentActivity(), updateInfo);
            com.umeng.update.c_2.f(UpdateChecker.getCurrentActivity(), updateInfo);
        }
    }
}

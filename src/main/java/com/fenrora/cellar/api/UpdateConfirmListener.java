package com.fenrora.cellar.api;

import java.io.File;

import com.fenrora.cellar.view.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.ConfirmListener {


    final UpdateResponseListener owner;

    final com.umeng.update.UpdateResponse updateInfo;

    UpdateConfirmListener(UpdateResponseListener owner, com.umeng.update.UpdateResponse updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onConfirm() {

        File file = com.umeng.update.UmengUpdateAgent.downloadedFile(UpdateChecker.getCurrentActivity(), updateInfo);
        // A returned file goes to the same install call that UpdateDownloadListener makes after a
        // download. Otherwise both calls start from updateInfo.
        if (file != null) {
            com.umeng.update.UmengUpdateAgent.startInstall(UpdateChecker.getCurrentActivity(), file);
        } else {
            com.umeng.update.UmengUpdateAgent.startDownload(UpdateChecker.getCurrentActivity(), updateInfo);
            com.umeng.update.UmengUpdateAgent.ignoreUpdate(UpdateChecker.getCurrentActivity(), updateInfo);
        }
    }
}

package com.fenrora.cellar.api;

import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.ToastUtils;

import java.io.File;

class UpdateDownloadListener implements com.umeng.update.b_2 {

    final UpdateChecker owner;

    UpdateDownloadListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        ToastUtils.showToast("开始下载");
    }

    /**
     * Status 1 means finished, and s is taken as the downloaded file's path. Other statuses are
     * ignored, and install errors are only printed.
     */
    @Override
    public void a(int updateStatus, String s) {

        // 下载完成后安装
        if (updateStatus == 1) {
            try {
                com.umeng.update.c_2.a(UpdateChecker.getCurrentActivity(), new File(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(int i) {

        Logger.logError("download progress : " + i + "%");
    }
}

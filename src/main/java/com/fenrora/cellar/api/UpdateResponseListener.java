/*
 * Turns the update agent's result code into user feedback. Code 0 shows the version and change log
 * in a confirm dialog, and code 1 shows a latest-version dialog only when showLatestToast is set.
 * Codes 2 and 3 are only logged, and any other code does nothing.
 */
package com.fenrora.cellar.api;

import com.sunnever.app.R;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.util.Logger;

class UpdateResponseListener implements com.umeng.update.UmengUpdateListener {


    final UpdateChecker owner;

    UpdateResponseListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateReturned(int updateType, com.umeng.update.UpdateResponse updateInfo) {

        String updateContent;

        switch (updateType) {
            case 0: // 有新版本
                updateContent = String.format("最新版本:%s\n\n更新内容:%s", updateInfo.version,updateInfo.updateLog);
                // Confirming hands updateInfo to UpdateConfirmListener, which installs an already
                // downloaded file or starts a download.
                owner.dialog.showDialog(AppContext.getAppResources().getString(R.string.app_name),updateContent,new UpdateConfirmListener(this,updateInfo),true,false);
                break;

            case 1: // 已是最新版本

                if(owner.showLatestToast) {

                    owner.dialog.showDialog(AppContext.getAppResources().getString(R.string.app_name), "当前版本已经是最新",new LatestVersionConfirmListener(this),false,false);
                }
                break;

            case 2: // 没有wifi
                Logger.logError("没有wifi连接， 只在wifi下更新");
                break;

            case 3: // 超时

                Logger.logError("对不起,更新超时");

                break;
        }
    }
}

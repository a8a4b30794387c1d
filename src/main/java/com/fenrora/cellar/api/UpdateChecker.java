/*
 * Connects the Umeng update agent to this app's own dialogs. With automatic popup off, results go
 * to UpdateResponseListener and downloads to UpdateDownloadListener, both holding this checker.
 * checkUpdate runs a check for the current activity, and updateSilently runs the agent's silent
 * variant.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.view.ConfirmDialog;

public class UpdateChecker extends AppContext{

    private static UpdateChecker instance = null;

    boolean showLatestToast = false;

    ConfirmDialog dialog = new ConfirmDialog();


    /**
     * @param displayNewest 是否提示已经是最新版本
     */
    public static UpdateChecker getInstance(boolean displayNewest){

        return instance == null ? new UpdateChecker(displayNewest) : instance;
    }

    public UpdateChecker(boolean displayNewest){
        // Set before the listeners register; UpdateResponseListener reads it to decide whether a
        // latest-version reply shows a dialog.
        showLatestToast = displayNewest;
        initUpdateListeners();
    }

    private void initUpdateListeners(){
        com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
        com.umeng.update.UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
    }

    public void checkUpdate(){

        com.umeng.update.UmengUpdateAgent.update(getCurrentActivity());
    }

    public void updateSilently(){

        com.umeng.update.UmengUpdateAgent.silentUpdate(getCurrentActivity());
    }

}

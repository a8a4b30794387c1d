/*
 * Logs the user out through AppEnter.logout() when the exit confirmation dialog is confirmed.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.view.ConfirmDialog;

class SettingExitDialogListener implements ConfirmDialog.ConfirmListener{
    final SettingActivity activity;

    SettingExitDialogListener(SettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        AppEnter.logout();
    }
}

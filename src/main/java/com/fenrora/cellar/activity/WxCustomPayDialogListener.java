/*
 * Holds WxCustomPayActivity for use as the confirm listener of a ConfirmDialog.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.ConfirmDialog;

class WxCustomPayDialogListener implements ConfirmDialog.ConfirmListener {
    final WxCustomPayActivity activity;

    WxCustomPayDialogListener(WxCustomPayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
    }
}

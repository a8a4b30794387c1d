/*
 * Confirm listener for a ConfirmDialog on the detail page; onConfirm has no body, so confirming
 * runs nothing here.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.ConfirmDialog;

class GoodsDetailDialogListener implements ConfirmDialog.ConfirmListener {

    final GoodsDetailActivity activity;

    GoodsDetailDialogListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}

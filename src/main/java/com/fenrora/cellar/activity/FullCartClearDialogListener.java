/*
 * On confirmation, sends the stored item list and the shared gift flag to the delete-cart request;
 * FullCartClearCallback then reloads the full cart on success.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.view.ConfirmDialog;

import java.util.List;

class FullCartClearDialogListener implements ConfirmDialog.ConfirmListener {
    final FullCartActivity outer;
    final List items;

    FullCartClearDialogListener(FullCartActivity fullCartActivity, List list) {
        this.outer = fullCartActivity;
        this.items=list;
    }

    @Override
    public void onConfirm() {
        ApiRequests.deleteCartItems(this.items, AppEnter.giftFlag, new FullCartClearCallback(this));
    }
}

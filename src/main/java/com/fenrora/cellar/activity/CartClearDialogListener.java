/*
 * When the user confirms the clear dialog, sends the stored item list and the shared gift flag to
 * the delete-cart request, with CartClearCallback reloading the cart on success.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.view.ConfirmDialog;

import java.util.List;

class CartClearDialogListener implements ConfirmDialog.ConfirmListener {
    final CartActivity outer;
    final List items;

    CartClearDialogListener(CartActivity cartActivity, List list) {
        this.outer = cartActivity;
        this.items=list;
    }

    @Override
    public void onConfirm() {
        ApiRequests.deleteCartItems(this.items, AppEnter.giftFlag, new CartClearCallback(this));
    }
}

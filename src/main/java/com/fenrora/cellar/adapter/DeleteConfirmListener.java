/*
 * On confirmation, reads the item id of the cart row at the position held by the delete click
 * listener and asks the server to delete it, with DeleteResponseCallback handling the response.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onConfirm() {
        ApiRequests.deleteCartItem(deleteListener.adapter.items.get(deleteListener.position).getItem().getId(), AppEnter.giftFlag, new DeleteResponseCallback(this));

    }
}

/*
 * Asks the server to delete one cart row once the user confirms. The row is looked up through the
 * click object's adapter and position, and the reply goes to CartDeleteSuccess.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.view.ConfirmDialog;

class CartDeleteConfirm implements ConfirmDialog.ConfirmListener {
    final CartDeleteClick rowClick;

    CartDeleteConfirm(CartDeleteClick rowClick) {
        this.rowClick = rowClick;
    }

    @Override
    public void onConfirm() {
        // The position is read when the user confirms, not when they click, so the row used is
        // whichever one sits at that index by then.
        final BuyCartItemBean bean = rowClick.adapter.items.get(rowClick.position);
        ApiRequests.deleteCartItem(bean.getId(), AppEnter.giftFlag, new CartDeleteSuccess(this));
    }
}

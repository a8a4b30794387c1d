/*
 * When the dialog is confirmed, sends a cancel-return request for the item's line id. The callback
 * it passes keeps a link back to this listener, and through it to the click listener.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class CancelRefundConfirmListener implements ConfirmDialog.ConfirmListener {
    final CancelRefundClickListener clickListener;

    CancelRefundConfirmListener(CancelRefundClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {

        // Concatenating with "" converts the line id into a String for the request.
        ApiRequests.cancelReturn("" + clickListener.item.getLine_id(), new CancelRefundCallback(this));
    }

}

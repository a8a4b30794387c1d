/*
 * Asks the user to confirm deleting the cart row at the stored position. The delete itself happens
 * only in DeleteConfirmListener, once the dialog is confirmed.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    DeleteClickListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.showMessage("你确定要删除吗?", new DeleteConfirmListener(this));
    }
}

/*
 * Delete-button click handler that records the adapter and row index, then shows a confirm dialog;
 * the dialog's listener is given this object and reads both fields later.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;

/**
 * Asks for confirmation before deleting. The removal itself happens only in
 * EditOrderDeleteConfirm.onConfirm.
 */
class EditOrderDeleteClickListener implements View.OnClickListener {
    final EditOrderAdapter adapter;
    final int position;

    EditOrderDeleteClickListener(EditOrderAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.showMessage("你确定要删除?",new EditOrderDeleteConfirm(this));
    }
}

package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;

/**
 * Asks for confirmation before deleting. The removal itself happens only in
 * ConfirmDeleteCallback.onConfirm.
 */
class DeleteClickListener2 implements View.OnClickListener {
    final EditOrderAdapter adapter;
    final int position;

    DeleteClickListener2(EditOrderAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.showMessage("你确定要删除?",new ConfirmDeleteCallback(this));
    }
}

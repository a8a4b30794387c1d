/*
 * Shows a ConfirmDialog with the delete-ask message when a row's delete control is clicked. The
 * dialog gets an AddressDeleteConfirmListener that keeps this listener, so the confirm step can
 * read its adapter and position.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;
import com.sunnever.app.R;

class AddressDeleteClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    /**
     * This is the row index captured when the listener was created. The confirm step reads the
     * adapter's address list at this index.
     */
    final int position;

    AddressDeleteClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.showMessage(adapter.getContext().getString(R.string.msg_delete_ask), new AddressDeleteConfirmListener(this));


    }
}

/*
 * Delete-button handler for AddressAdapter rows. A tap shows a confirmation dialog with the
 * adapter's localized delete prompt. The AddressDeleteCallback built from this listener carries
 * the captured adapter and position on to the server reply.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;
import com.sunnever.app.R;

/**
 * Asks for confirmation before deleting the address at the captured position.
 */
class AddressManageDeleteClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final int position;

    AddressManageDeleteClickListener(AddressAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new ConfirmDialog();
        // The callback gets this listener so it can reach the adapter and position.
        ConfirmDialog.showMessage(adapter.getContext().getString(R.string.msg_delete_ask),
                new AddressDeleteCallback(this));

    }

}

package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;
import com.sunnever.app.R;

/**
 * Asks for confirmation before deleting the address at the captured position.
 */
class DeleteClickListener3 implements View.OnClickListener {

    final AddressAdapter listener;
    final int position;

    DeleteClickListener3(AddressAdapter listener, int position) {

        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new ConfirmDialog();
        // The callback gets this listener so it can reach the adapter and position.
        ConfirmDialog.showMessage(listener.getContext().getString(R.string.msg_delete_ask),
                new AddressDeleteCallback(this));

    }

}

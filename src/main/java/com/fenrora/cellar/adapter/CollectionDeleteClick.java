/*
 * Opens a confirm dialog asking whether to delete a favourite. This click object, holding the
 * adapter and row position, is passed to CollectionDeleteConfirm, which reads them only if the
 * user confirms.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.view.ConfirmDialog;
import com.sunnever.app.R;

class CollectionDeleteClick implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionDeleteClick(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ConfirmDialog().showMessage(adapter.getContext().getString(R.string.msg_delete_ask),
                new CollectionDeleteConfirm(this)
        );

    }
}

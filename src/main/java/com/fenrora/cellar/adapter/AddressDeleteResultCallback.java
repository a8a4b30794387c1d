/*
 * Handles the server reply to an address delete. On success it removes the row at the holder's
 * position from the holder's AddressAdapter list and redraws, so the row disappears only after the
 * server agrees.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;

/**
 * Removes the deleted address from the list only after the server confirms.
 */
class AddressDeleteResultCallback extends ResponseCallback<String> {
    final AddressDeleteCallback callback;

    AddressDeleteResultCallback(AddressDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        AddressAdapter adapter = callback.holder.adapter;
        adapter.addresses.remove(callback.holder.position);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Finishes an address delete once the server succeeds: it reaches the adapter and row through the
 * confirm listener's holder, drops that row, redraws and tells the adapter's listener.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;

/**
 * Removes the deleted address from the list only after the server confirms.
 */
class AddressDeleteConfirmResultCallback extends ResponseCallback<String> {
    final AddressDeleteConfirmListener listener;

    AddressDeleteConfirmResultCallback(AddressDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        AddressListAdapter adapter = listener.holder.adapter;
        // Removal is by index, so holder.position must still point at the deleted row when the
        // answer arrives.
        adapter.addresses.remove(listener.holder.position);
        adapter.notifyDataSetChanged();
        // The listener is optional; a null listener only skips the notice.
        if (adapter.listener != null) {
            adapter.listener.onDelete(listener.holder.position);
        }
    }
}

/*
 * Success callback for a cart delete request. It removes the item at the position held by
 * confirm.rowClick and redraws, which fires onDataChanged. It then fires onCleared when a listener
 * exists.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;

/**
 * Removes the deleted row only after the server confirms, then tells the host.
 */
class CartDeleteSuccess extends ResponseCallback<String> {
    final CartDeleteConfirm confirm;

    CartDeleteSuccess(CartDeleteConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onSuccess(String result) {
        CartAdapter adapter = confirm.rowClick.adapter;
        adapter.items.remove(confirm.rowClick.position);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onCleared();
        }
    }
}

/*
 * Success callback for deleting one favourite. It reaches the adapter and position through
 * confirm.clickOwner, removes that item and redraws. It then passes the same position to
 * onPositionChanged, so the listener sees the already shortened list.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;

/**
 * Once the favourite is removed on the server, its row goes from the list and the listener
 * hears of the position, so an emptied list shows its empty view.
 */
class CollectionDeleteSuccess extends ResponseCallback<String> {
    final CollectionDeleteConfirm confirm;

    CollectionDeleteSuccess(CollectionDeleteConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onSuccess(String result) {
        CollectionAdapter adapter = confirm.clickOwner.adapter;
        adapter.items.remove(confirm.clickOwner.position);
        adapter.notifyDataSetChanged();
        adapter.listener.onPositionChanged(confirm.clickOwner.position);
    }
}
